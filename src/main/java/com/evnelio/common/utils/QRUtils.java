package com.evnelio.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.evnelio.common.CommonInitializer;
import com.evnelio.common.models.QRData;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This contains various utilities for QR
 */
public class QRUtils 
{
	//****** Public Final fields
	public static final String QR_TERM = "qr=";
	public static final String LAST_QR_INVERTER = "last_qr_inverter";

	public final static String QR_UTILS_SHARED = "QR_UTILS_SHARED";
	public final static String QR_UTILS_SAVED_QR = "QR_UTILS_SAVED_QR";
	public final static String EVSA_PRE_SCANNED_QR = "EVSA_PRE_SCANNED_QR";

	// Optimizer product codes as appearing in the serial numbers
	public static final List<String> OPTIMIZER_PRODUCT_CODES = new ArrayList<String>()
	{{
		add("00");
		add("10");
		add("11");
		add("20");
		add("21");
		add("30");
		add("B0");
	}};

	// EVSA product codes as appearing in the serial numbers
	public static final List<String> EVSA_PRODUCT_CODES = new ArrayList<String>()
	{{
		add("63");
	}};

	public static boolean isEVSAStoreQR(String qr)
	{
	    String qrLower = qr.toLowerCase();
		// Lowercased first, so the host match ignores case.
		return qrLower.contains("https://qrlink.example/");
	}

	/**
	 * Returns the "qr" parameter of the URL carried in this URL's "link" parameter.
	 */
	public static String getCleanQRCode(String qr)
	{
		Uri uri = Uri.parse(qr);
		return Uri.parse(uri.getQueryParameter("link")).getQueryParameter("qr");
	}

	//****** Public Enums

	public enum DeviceType
	{
		inverter,
		optimizer,
		evsa,
		pvmodule
	}

	public enum PortiaType
	{
		OLD_PHASE,
		THREE_PHASE_OLD,
		THREE_PHASE_NEW,
		EV_SA,
		LINUX_REPLACEMENT_ST
	}

	//****** Public Methods

	/**
	 * Parse Device matrix barcode into a QR object.
	 *
	 * @param qr QR string to parse
	 */
	public static QRData ParseDataMatrixBarcode(String qr) {
		QRData qrData = new QRData();
		qr = CleanQR(qr);
		// Characters outside letters, digits and - : ; . _ are stripped before splitting on ';'.
		String[] values = qr.replace("WIFI:", "").replaceAll("[^A-Za-z0-9\\-:;._]+", "").split(";");
		for (String elem : values) {
			// The serial check runs first, so an element that passes as a serial is never taken as
			// a part number; a later match overwrites an earlier one.
			if (QRUtils.IsInverterSerialValid(elem)) {
				qrData.setSerialNumber(elem);
			} else if (QRUtils.IsPartNumberValid(elem)) {
				qrData.setPartNumber(elem);
			}
		}
		return qrData;
	}

	/**
	 * Parse QR to fill QR data object
	 *
	 * @param qr QR string to parse
	 */
	public static QRData ParseQR(String qr) {
		QRData qrData = new QRData();
		qr = CleanQR(qr);
		String[] values = qr.replace("WIFI:", "").split(";");
		for (String elem : values) {
			// Only key:value pairs with exactly one colon are read, so a value that contains ':'
			// or is empty is dropped.
			String[] keyvalue = elem.split(":");
			if (keyvalue.length == 2) {
				if ("S".equals(keyvalue[0])) {
					//**** S:SSID ****//
					qrData.setSSID(keyvalue[1]);
				} else if ("P".equals(keyvalue[0])) {
					//**** P:Security Password ****//
					qrData.setPassword(keyvalue[1]);
				} else if ("T".equals(keyvalue[0])) {
					//**** T:Security Type ****//
					qrData.setAuthType(keyvalue[1]);
				} else if ("SN".equals(keyvalue[0])) {
					//**** SN:Inverter Serial Number ****//
					qrData.setSerialNumber(keyvalue[1]);
				} else if ("PN".equals(keyvalue[0])) {
					//**** PN:Inverter Part Number ****//
					qrData.setPartNumber(keyvalue[1]);
				} else if ("M".equals(keyvalue[0])) {
					//**** M:Remote Monitoring sharedActivationHash ****//
					qrData.setActivation(keyvalue[1]);
				}
				// Read outside the else-if chain above, so PT is matched on its own.
				if ("PT".equals(keyvalue[0])) {
					qrData.setProductType(keyvalue[1]);
				}
			}
		}
		return qrData;
	}

	/**
	 * Decodes the activation hash and returns it as a byte array.<br>
	 * If empty or there is an error during decoding, null is returned
	 * 
	 * @param activationHash to decode
	 * 
	 * @return activation hash as byte array
	 */
	public static byte[] GetActivationHash(String activationHash)
	{
		if (TextUtils.isEmpty(activationHash))
		{
			//**** Fail fast ****//
			return null;
		}

		try
		{
			// Malformed Base64 throws, and the catch below turns that into null.
			byte[] hash = Base64.decode(activationHash, Base64.DEFAULT);
			return (hash != null) ? hash : null;
		}
		catch (Exception ex)
		{
			D.m("Exception during qr hash decoding: " + ex.getMessage());
		}

		return null;
	}

	/**
	 * Return the portia type, matching phase, to part number and serial number
	 */
	public static PortiaType GetPortiaType(String partNumber, String serialNumber) {

			// Stays OLD_PHASE unless the part number is three-phase and serial characters 2-5 are
			// numeric.
			PortiaType type = PortiaType.OLD_PHASE;

			if (partNumber != null && serialNumber != null )
			{
				try
				{
					if (QRUtils.IsPartNumberThreePhase(partNumber))
					{
						D.m("Part Number Pattern is: " + "SE.*K-.*");

						if (serialNumber.length() >= 6)
						{
							String wwStr = serialNumber.substring(2,4);
							String yyStr = serialNumber.substring(4, 6);

							if (Utils.IsInteger(wwStr) && Utils.IsInteger(yyStr))
							{
								int ww = Integer.valueOf(wwStr);
								int yy = Integer.valueOf(yyStr);

								D.m("Serial Number WW is: " + ww + " YY is: " + yy);

								// Old means before week 13 of year 19: WW 12, YY 19 gives old; WW
								// 13, YY 19 or any YY 20 gives new.
								boolean isThreePhaseOld = yy < 19 || (yy == 19 && ww < 13);
								type = isThreePhaseOld ? PortiaType.THREE_PHASE_OLD : PortiaType.THREE_PHASE_NEW;
							}
						}
					}
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
					D.m("Determining inverter image exception: " + ex.getMessage());
				}
			}

			return  type;
	}
	
	//**** Inverter Serial Number validation methods
	
	public static boolean IsEVSASerialValid(String serialNumber)
	{
		boolean valid = false;
		
		if(TextUtils.isEmpty(serialNumber) == false)
		{
			String[] snParts = serialNumber.split("-");
			// snParts[1] exists here only because IsInverterSerialValid, evaluated first, requires
			// exactly three parts.
			if(QRUtils.IsInverterSerialValid(serialNumber) && ValidateProductCode(snParts[1], EVSA_PRODUCT_CODES))
			{
				valid = true;
			}
		}
		return valid;
	}

	public static boolean IsOptimizerSerialValid(String serialNumber)
	{
		boolean valid = false;
		
		if(TextUtils.isEmpty(serialNumber) == false)
		{
			String[] snParts = serialNumber.split("-");
			if(QRUtils.IsInverterSerialValid(serialNumber) && ValidateProductCode(snParts[1], OPTIMIZER_PRODUCT_CODES))
			{
				valid = true;
			}
		}
		return valid;
	}
	
	/**
	 * Validate inverter serial number.
	 * 
	 * @param serialNumber to be validated
	 * 
	 * @return true if valid, false otherwise
	 */
	public static boolean IsInverterSerialValid(String serialNumber)
	{
		if(TextUtils.isEmpty(serialNumber) == false)
		{
			String[] snParts = serialNumber.split("-");
			
			if(snParts.length != 3)
			{
				return false;
			}

			boolean valid = false;
			
			//**** Validate WWYY ****//
			if(ValidateWWYY(snParts[0]))
			{
				//**** Validate SSID ****//
				if(ValidateSerialSSID(snParts[1], snParts[2]))
				{
					valid = true;
				}
			}
			return valid;
		}

		return false;
	}

	/**
	 * Validate pv module serial number.
	 * 
	 * @param serialNumber to be validated
	 * 
	 * @return true if valid, false otherwise
	 */
	public static boolean IsPvModuleSerialValid(String serialNumber)
	{
		if(!TextUtils.isEmpty(serialNumber))
		{
			//**** Validate PvModule serial ****//
			if (ValidateJinerjiSerial(serialNumber)) {
				D.m("Jinerji Serial: " + serialNumber);
				return true;
			}

			//LONGI serial
			if (ValidateLongiSerial(serialNumber)) {
				D.m("Longi Serial: " + serialNumber);
				return true;
			}

			//DMEGC serial
			if (ValidateDmegcSerial(serialNumber)) {
				D.m("DMEGC Serial: " + serialNumber);
				return true;
			}
		}

		return false;
	}

	/**
	 * Return short serial number
	 * 
	 * @param sn serial number full
	 * @return the last 11 characters of a valid inverter serial number, null otherwise
	 */
	public static String GetShortSerialNumber(String sn)
	{
		// Only valid inverter serials are shortened; the last 11 characters are kept.
		return QRUtils.IsInverterSerialValid(sn) ? sn.substring(sn.length() - 11) : null;
	}
	
	/**
	 * Return short serial number without checksum part if such exists
	 * 
	 * @param sn serial number
	 * @return serial number short
	 */
	public static String GetShortSerialNumberWithoutChecksum(String sn)
	{
		if(sn == null)
		{
			return "";
		}
		
		// Two parts keep the first, three keep the middle; any other count is returned unchanged.
		if(sn.contains("-"))
		{
			String[] snParts = sn.split("-");
			if(snParts.length == 2)
			{
				sn = snParts[0];
			}
			else if(snParts.length == 3)
			{
				sn = snParts[1];
			}
		}
		
		return sn;
	}

	public static DeviceType GetDeviceType(String serialNumber)
	{
		D.m("GetDeviceType: starting to evaluate serial: " + serialNumber);
		DeviceType deviceType = null;

		if (!TextUtils.isEmpty(serialNumber))
		{
			// Order matters: EVSA and optimizer serials also pass the inverter check, so the
			// narrower tests must run first. Null means no type matched.
			if (QRUtils.IsEVSASerialValid(serialNumber))
			{
				deviceType = DeviceType.evsa;
			}
			else if (QRUtils.IsOptimizerSerialValid(serialNumber))
			{
				deviceType = DeviceType.optimizer;
			}
			else if (QRUtils.IsInverterSerialValid(serialNumber))
			{
				deviceType = DeviceType.inverter;
			}
			else if (QRUtils.IsPvModuleSerialValid(serialNumber))
			{
				deviceType = DeviceType.pvmodule;
			}
		}

		D.m("GetDeviceType: (" + serialNumber + ")  =>  " + deviceType);
		return deviceType;
	}
	
	//**** Local validation methods ****//
	
	private static boolean ValidateWWYY(String wwyySSIDPart)
	{
		if(TextUtils.isEmpty(wwyySSIDPart) == false)
		{
			// Year digits must be numeric but are not range checked; only the week is limited to
			// 1-53.
			if((wwyySSIDPart.length() >= 6) && 
			   (wwyySSIDPart.length() <= 7))
			{
				String wwStr = wwyySSIDPart.substring(2, 4);
				String yyStr = wwyySSIDPart.substring(4, 6);
				
				if(Utils.IsInteger(wwStr) && Utils.IsInteger(yyStr))
				{
					int ww = Integer.valueOf(wwStr);
					//**** weeks range is 1 - 53 ****//
					if ((ww >= 1) && (ww <= 53))
					{
						return true;
					}
					
					D.m("ValidateWWYY: Invalid WW: " + ww);
				}
			}
		}
		
		return false;
	}

	private static boolean ValidateProductCode(String serialProductCodePart, List<String> validProductCodes)
	{
		if (TextUtils.isEmpty(serialProductCodePart))
		{
			return false;
		}

		// A null or empty code list accepts any product code.
		if (validProductCodes != null && !validProductCodes.isEmpty())
		{
			try
			{
				if (!TextUtils.isEmpty(serialProductCodePart) &&
					serialProductCodePart.length() >= 3)
				{
					// The code is characters 1 and 2 of the middle part.
					String codePart = serialProductCodePart.substring(1,3);
					if (!TextUtils.isEmpty(codePart) &&
						validProductCodes.contains(codePart))
					{
						return true;
					}
				}
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
				D.m("ValidateProductCode: " + ex.getMessage());
			}
		}
		else
		{
			// Accept any value when codes aren't specified.
			return true;
		}

		return false;
	}
	
	public static boolean ValidateSerialSSID(String ssidPart, String checkSumPart)
	{
		//**** Validate SSID excluding checksum part ****//
		boolean valid = false;
		if(ValidateSSID(ssidPart, checkSumPart))
		{
			//**** Validate SSID length ****//
			if(ssidPart.length() == 9)
			{
				valid = true;
			}
		}
		
		return valid;
	}

	public static boolean ValidateJinerjiSerial(String serialNumber)
	{
		if (TextUtils.isEmpty(serialNumber))
		{
			return false;
		}

		// The 13-character form with 'S' at index 7 and 'E' or 'Y' at index 8 is accepted without
		// a checksum.
		boolean jinerjiNewPart = serialNumber.length() == 13 &&
								serialNumber.charAt(7) == 'S' &&
								(serialNumber.charAt(8) == 'E' || serialNumber.charAt(8) == 'Y');

		return jinerjiNewPart ||
				ValidatePvModuleSerial(serialNumber, "SG");
	}

	public static boolean ValidateLongiSerial(String serialNumber)
	{
		return ValidatePvModuleSerial(serialNumber, "SL");
	}

	public static boolean ValidateDmegcSerial(String serialNumber)
	{
		return ValidatePvModuleSerial(serialNumber, "SE");
	}

	private static boolean ValidatePvModuleSerial(String serialNumber, String brandPrefix)
	{
		final String SEPARATOR_SERIAL_NUMBERS = ",";

		String[] pvModuleSerialNumberToSplit = null;

		// In a comma-separated list only the first serial is split into parts, but the length test
		// below uses the whole string.
		String[] snSplit = serialNumber.split(SEPARATOR_SERIAL_NUMBERS);
		if (snSplit.length > 1)
		{
			pvModuleSerialNumberToSplit = snSplit[0].split("-");
		}
		else
		{
			pvModuleSerialNumberToSplit = serialNumber.split("-");
		}

		boolean valid = false;

		// The whole string must be 20 or 32 characters, and its first two letters must match the
		// brand prefix, ignoring case.
		if (serialNumber.length() == 20 || serialNumber.length() == 32)
		{
			String preFix = serialNumber.substring(0,2);
			if (brandPrefix.equalsIgnoreCase(preFix))
			{
				//**** Validate WWYY ****//
				if (ValidateWWYY(pvModuleSerialNumberToSplit[0]))
				{
					//**** Validate SSID ****//
					if (pvModuleSerialNumberToSplit[1].length() == 10 &&
						ValidateSSID(pvModuleSerialNumberToSplit[1], pvModuleSerialNumberToSplit[2]))
					{
						valid = true;
					}
				}
			}
		}

		return valid;
	}

	public static boolean ValidateSSID(String ssidPart, String checkSumPart)
	{
		//**** Validate SSID excluding checksum part ****//
		if(TextUtils.isEmpty(ssidPart) == false &&
		   ssidPart.length() >= 8)
		{
			// The checksum covers only the last 8 characters of the SSID part.
			String ssidPartChecksum = ssidPart.substring(ssidPart.length() - 8,
			                                                                 ssidPart.length());
			try
			{
				int calculatedCheckSum = Utils.CalculateCheckSum(ssidPartChecksum);
				//**** check checksum part is valid ****//
				if((TextUtils.isEmpty(checkSumPart) == false) && 
				   (Utils.IsHexa(checkSumPart)) &&
				   (calculatedCheckSum == Integer.parseInt(checkSumPart, 16)))
				{
					return true;
				}
				
				D.m("SSID Validation failure: check sum not correct (was expecting: " + calculatedCheckSum + 
					", but received: " + checkSumPart + " )");
			}
			catch(Exception ex) 
			{				
				D.m("SSID Validation failure:" + ex.getMessage());
			}
		}
		else
		{
			D.m("SSID Validation Failure");
		}
		
		return false;
	}
	
	/**
	 * Validate part number value is valid.
	 * 
	 * @param partNumber to be validated
	 * 
	 * @return true if valid, false otherwise
	 */
	public static boolean IsPartNumberValid(String partNumber)
	{
		if(TextUtils.isEmpty(partNumber) == false)
		{
			// matches() needs the whole string: one optional leading character, "SE", then a dash
			// anywhere after it, ignoring case.
			Pattern pattern = Pattern.compile(".?SE.*-.*", Pattern.CASE_INSENSITIVE);
			Matcher matcher = pattern.matcher(partNumber);
			if(matcher.matches())
			{
				return true;
			}
		}
		
		return false;
	}
	
	public static boolean IsPartNumberThreePhase(String partNumber)
	{
		if(QRUtils.IsPartNumberValid(partNumber))
		{
			Pattern pattern = Pattern.compile(".?SE.*K-.*", Pattern.CASE_INSENSITIVE);
			Matcher matcher = pattern.matcher(partNumber);
			return matcher.matches();
		}
		
		return false;
	}

	public static boolean IsPartNumberThreePhaseResidential(String partNumber)
	{
		if(QRUtils.IsPartNumberValid(partNumber))
		{
			// Accepts 1 to 15 before "K-": SE10K- matches, SE16K- and SE0K- do not.
			Pattern pattern = Pattern.compile(".?SE(1[0-5]|[1-9])K-.*", Pattern.CASE_INSENSITIVE);
			Matcher matcher = pattern.matcher(partNumber);
			return matcher.matches();
		}
		
		return false;
	}
	
	public static boolean IsPartNumberHDWave(String partNumber)
	{
		if(QRUtils.IsPartNumberValid(partNumber))
		{
			Pattern pattern = Pattern.compile(".?SE.*H-.*", Pattern.CASE_INSENSITIVE);
			Matcher matcher = pattern.matcher(partNumber);
			return matcher.matches();
		}
		
		return false;
	}
	
	public static boolean IsPartNumberCompact(String partNumber)
	{
		if(QRUtils.IsPartNumberValid(partNumber))
		{
			Pattern pattern = Pattern.compile(".?SE.*M-.*", Pattern.CASE_INSENSITIVE);
			Matcher matcher = pattern.matcher(partNumber);
			return matcher.matches();
		}
		
		return false;
	}
	
	public static boolean IsPartNumberResidential(String partNumber)
	{
		return QRUtils.IsPartNumberHDWave(partNumber) ||
			   QRUtils.IsPartNumberCompact(partNumber) ||
			   QRUtils.IsPartNumberThreePhaseResidential(partNumber);
	}

	public static boolean IsPartNumberST(String partNumber) {

		if (!QRUtils.IsPartNumberValid(partNumber)) {
			return false;
		}
		// EV part numbers are excluded before the character test.
		if (IsPartNumberEV(partNumber)) {
			return false;
		}

		// The character four from the end decides: 'B' in either case means not ST.
		int index = partNumber.length() - 4;
		String typeChar = partNumber.substring(index, index + 1);
		return !"B".equalsIgnoreCase(typeChar);
	}

	private static boolean IsPartNumberEV(String partNumber) {

		return partNumber != null && partNumber.toUpperCase().startsWith("SE-EV");
	}

	/**
	 * Checks that the password consists of letters and digits only.
	 * 
	 * @param password
	 * @return true if the password characters are valid, else false
	 */
	private static boolean IsValidPasswordCharacters(String password)
	{
		if(TextUtils.isEmpty(password) == false)
		{
			//**** Password must be alphanumeric. ****//
			Pattern pattern = Pattern.compile("^[0-9a-zA-Z]+$");
			Matcher matcher = pattern.matcher(password);
			return matcher.matches();
		}
		
		return false;
	}

	public static boolean IsValidPassword(String password)
	{
		if(TextUtils.isEmpty(password) == false)
		{
			// Exactly 8 ASCII letters or digits.
			if(password.length() == 8)
			{
				return IsValidPasswordCharacters(password);
			}
		}
		
		return false;
	}

	/**
	 * Check QR link and save
	 * @param qrLink qr link
	 */
	public static void UpdateQRFromLink(String qrLink)
	{
		//**** process link for qr placeholder ****//
		if(qrLink != null && qrLink.contains(QRUtils.QR_TERM))
		{
			//**** get QR string from link string ****//
			String qr = CleanQR(qrLink);

			SaveQR(qr);
		}
	}

	/**
	 * Get the QR string from qr link
	 * @param qrLink full QR link
	 * @return QR string
	 */
	private static String CleanQR(String qrLink)
	{
		// Takes the text after the first "qr=" up to the first '&': "x?qr=ABC&y=1" gives "ABC".
		// Without "qr=" the string is only cut at '&'.
		String qr = qrLink;

		int qrStartIndex = qr.indexOf(QRUtils.QR_TERM);
		if(qrStartIndex != -1)
		{
			qrStartIndex += QRUtils.QR_TERM.length();
			qr = qr.substring(qrStartIndex);
		}

		int qrEndIndex = qr.indexOf("&");
		if(qrEndIndex != -1)
		{
			qr = qr.substring(0, qrEndIndex);
		}

		return qr;
	}

	public static void SaveQR(String qr)
	{
		Context context = CommonInitializer.getInstance().getApplicationContext();
		// Mode 0 is private; apply() writes asynchronously, so a read right after sees the
		// in-memory value.
		SharedPreferences qrSharedObj = context.getSharedPreferences(QR_UTILS_SHARED, 0);
		Editor qrSharedEditor = qrSharedObj.edit();
		qrSharedEditor.putString(QR_UTILS_SAVED_QR, qr);
		qrSharedEditor.apply();

		D.m("SaveQR: "+ qr);
	}

	public static String GetSavedQR()
	{
		Context context = CommonInitializer.getInstance().getApplicationContext();
		SharedPreferences qrSharedObj = context.getSharedPreferences(QR_UTILS_SHARED, 0);

		// try to get the saved QR
		return qrSharedObj.getString(QR_UTILS_SAVED_QR, null);
	}

	public static void Clear()
	{
		// Storing null removes the key, so GetSavedQR then returns null.
		SaveQR(null);
		SetEVSAPreScannedQR(false);
	}

	public static void SetEVSAPreScannedQR(boolean isEvsaPreScannedQR)
	{
		Context context = CommonInitializer.getInstance().getApplicationContext();
		SharedPreferences qrSharedObj = context.getSharedPreferences(QR_UTILS_SHARED, 0);
		Editor qrSharedEditor = qrSharedObj.edit();
		qrSharedEditor.putBoolean(EVSA_PRE_SCANNED_QR, isEvsaPreScannedQR);
		qrSharedEditor.apply();

		D.m("SetEVSAPreScannedQR: "+ isEvsaPreScannedQR);
	}

	public static boolean IsEVSAPreScannedQR()
	{
		Context context = CommonInitializer.getInstance().getApplicationContext();
		SharedPreferences qrSharedObj = context.getSharedPreferences(QR_UTILS_SHARED, 0);

		// try to get the saved flag
		return qrSharedObj.getBoolean(EVSA_PRE_SCANNED_QR, false);
	}
}
