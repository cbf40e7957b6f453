/*
 * Scales a watt or watt-hour reading to a thousand-step unit and formats it, either into TextViews
 * or as strings. Each method picks the step the same way: values below 1000 stay in W or Wh, and
 * larger ones use the floor of their base-1000 logarithm, capped at 5. That step both sets the
 * divisor and selects the unit at index step minus one. The locale-aware methods take the locale
 * from SettingsManager via the application context held by CommonInitializer, and call
 * Utils.setThreeDigitsFormatter with the scaled number before formatting it.
 */
package com.evnelio.common.utils;

import android.widget.TextView;

import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.SettingsManager;

import java.text.NumberFormat;
import java.util.Locale;

public class PowerUtils
{
	//**** Units awareness
	public static void formatAndOutputEnergyProductionItem(float value, TextView tvValue, TextView tvUnit, boolean isPower)
	{
		String[] energyUnits = {"kWh", "MWh", "GWh", "TWh", "PWh"};
		String[] powerUnits = {"kW", "MW", "GW", "TW", "PW"};
		String[] units = isPower ? powerUnits : energyUnits;
		// Anything below 1000, negatives included, is shown unscaled in the base unit with two
		// decimals in the default locale.
		if (value < 1000)
		{
			tvValue.setText(String.format("%.2f", value));
			tvUnit.setText(isPower ? " W" : " Wh");
		}
		else
		{
			// Example: 2,500,000 Wh gives log ratio 2.13, floored to step 2, so the text is
			// 2,500,000 / 10^6 = "2.50" and the unit is "MWh".
			int uIndex = (int) (Math.log(value) / Math.log(1000));
			// Both branches cap at 5 so the step stays within the five-entry unit arrays; 1e18 Wh
			// has step 6, is capped to 5 and shows as "1000.00" PWh.
			int maxUIndex = isPower ? Math.min(uIndex, 5) : Math.min(uIndex, 5);
			tvValue.setText(String.format("%.2f", (value / Math.pow(1000, maxUIndex))));
			// Index is step minus one because step 1 maps to kilo, the first array entry.
			tvUnit.setText(" " + units[maxUIndex-1]);
		}
	}

	/**
	 * Same scaling as the method above, but only the number is written; the caller supplies the
	 * unit text.
	 */
	public static void formatAndOutputEnergyProductionValue(float value, TextView tvValue, boolean isPower)
	{
		String[] energyUnits = {"kWh", "MWh", "GWh", "TWh", "PWh"};
		String[] powerUnits = {"kW", "MW", "GW", "TW", "PW"};
		String[] units = isPower ? powerUnits : energyUnits;
		if (value < 1000)
		{
			tvValue.setText(String.format("%.2f", value));
		}
		else
		{
			int uIndex = (int) (Math.log(value) / Math.log(1000));
			int maxUIndex = isPower ? Math.min(uIndex, 5) : Math.min(uIndex, 5);
			tvValue.setText(String.format("%.2f", (value / Math.pow(1000, maxUIndex))));
		}
	}

	public static String formatEnergyProductionValue(float value, boolean isPower)
	{
		NumberFormat formatter = NumberFormat.getInstance(SettingsManager.getInstance().getCurrentLocale(CommonInitializer.getInstance().getApplicationContext()));
		String[] energyUnits = {"kWh", "MWh", "GWh", "TWh", "PWh"};
		String[] powerUnits = {"kW", "MW", "GW", "TW", "PW"};
		String[] units = isPower ? powerUnits : energyUnits;

		if (value < 1000)
		{
			// The formatter is tuned for the exact number it then formats, here the unscaled
			// value.
			Utils.setThreeDigitsFormatter(formatter, value);
			return String.format("%s %s", formatter.format(value), isPower ? "W" : "Wh");
		}
		else
		{
			int uIndex = (int) (Math.log(value) / Math.log(1000));
			int maxUIndex = isPower ? Math.min(uIndex, 5) : Math.min(uIndex, 5);
			Utils.setThreeDigitsFormatter(formatter, value / Math.pow(1000, maxUIndex));
			// Above 1000 the unit comes from the array, joined to the number by one space as in
			// the branch below 1000.
			return String.format("%s %s", formatter.format(value / Math.pow(1000, maxUIndex)), units[maxUIndex - 1]);
		}
	}

	public static String formatEnergyProductionUnitOnly(float value, boolean isPower)
	{
		String[] energyUnits = {"kWh", "MWh", "GWh", "TWh", "PWh"};
		String[] powerUnits = {"kW", "MW", "GW", "TW", "PW"};
		String[] units = isPower ? powerUnits : energyUnits;

		if (value < 1000)
		{
			// Below 1000 the unit carries a leading space, but the array units returned above 1000
			// do not.
			return isPower ? " W" : " Wh";
		}
		else
		{
			int uIndex = (int) (Math.log(value) / Math.log(1000));
			int maxUIndex = isPower ? Math.min(uIndex, 5) : Math.min(uIndex, 5);
			return units[maxUIndex - 1];
		}
	}

	public static String formatEnergyProductionToday(float value, boolean isPower)
	{
		NumberFormat formatter = NumberFormat.getInstance(SettingsManager.getInstance().getCurrentLocale(CommonInitializer.getInstance().getApplicationContext()));
		String[] energyUnits = {"kWh", "MWh", "GWh", "TWh", "PWh"};
		String[] powerUnits = {"kW", "MW", "GW", "TW", "PW"};
		String[] units = isPower ? powerUnits : energyUnits;

		if (value < 1000)
		{
			Utils.setThreeDigitsFormatter(formatter, value);
			return String.format("%s %s", formatter.format(value), isPower ? "W" : "Wh");
		}
		else
		{
			int uIndex = (int) (Math.log(value) / Math.log(1000));
			int maxUIndex = isPower ? Math.min(uIndex, 5) : Math.min(uIndex, 5);
			Utils.setThreeDigitsFormatter(formatter, value / Math.pow(1000, maxUIndex));
			// Above 1000 only the scaled number is returned, without a unit, while the branch
			// below 1000 appends W or Wh.
			return formatter.format(value / Math.pow(1000, maxUIndex));
		}
	}

	public static String getEnergyProductionUnit(float value, boolean isPower)
	{
		String[] energyUnits = {"kWh", "MWh", "GWh", "TWh", "PWh"};
		String[] powerUnits = {"kW", "MW", "GW", "TW", "PW"};
		String[] units = isPower ? powerUnits : energyUnits;

		if (value < 1000)
		{
			return isPower ? "W" : "Wh";
		}
		else
		{
			int uIndex = (int) (Math.log(value) / Math.log(1000));
			int maxUIndex = isPower ? Math.min(uIndex, 5) : Math.min(uIndex, 5);
			return units[maxUIndex - 1];
		}
	}

	/**
	 * Returns the divisor 1000^step without the cap of 5, so from 1e18 upward it differs from the
	 * divisor the other methods use; isPower doesn't affect the result.
	 */
	public static long getEnergyProductionMaxBase(float value, boolean isPower)
	{
		if (value < 1000)
		{
			return 1;
		}
		else
		{
			int uIndex = (int) (Math.log(value) / Math.log(1000));
			return (long) Math.pow(1000, uIndex);
		}
	}

	public static String formatEnergyProductionValueOnly(float value, boolean isPower)
	{
		// Same as the three-argument overload, using the locale from the app settings.
		return formatEnergyProductionValueOnly(value, isPower, SettingsManager.getInstance().getCurrentLocale(CommonInitializer.getInstance().getApplicationContext()));
	}
	
	public static String formatEnergyProductionValueOnly(float value, boolean isPower, Locale locale)
	{
		NumberFormat formatter = NumberFormat.getInstance(locale);
		String[] energyUnits = {"kWh", "MWh", "GWh", "TWh", "PWh"};
		String[] powerUnits = {"kW", "MW", "GW", "TW", "PW"};
		String[] units = isPower ? powerUnits : energyUnits;

		if (value < 1000)
		{
			Utils.setThreeDigitsFormatter(formatter, value);
			return String.format("%s", formatter.format(value));
		}
		else
		{
			int uIndex = (int) (Math.log(value) / Math.log(1000));
			int maxUIndex = isPower ? Math.min(uIndex, 5) : Math.min(uIndex, 5);
			Utils.setThreeDigitsFormatter(formatter, value / Math.pow(1000, maxUIndex));
			// Same scaling as formatEnergyProductionValue, but the result has no unit in either
			// branch.
			return String.format("%s", formatter.format(value / Math.pow(1000, maxUIndex)));
		}
	}
}
