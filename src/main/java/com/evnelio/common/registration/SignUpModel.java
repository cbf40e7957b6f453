/*
 * Holds the data a user enters to sign up and carries it both as Gson-mapped JSON and as an
 * Android Parcelable. The 16-argument constructor derives serialId and checkSum from one raw
 * serial string. writeToParcel and the Parcel constructor must keep the same field order, because
 * Parcel values are read back by position and not by name.
 */
package com.evnelio.common.registration;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignUpModel implements Parcelable {

	/**
	 * SerializedName sets the JSON key for each field. Some keys differ from the Java names:
	 * homeAddress maps to "address1", apartment to "address2" and confirmPassword to
	 * "confPassword".
	 */
	@SerializedName("firstName")
	@Expose
	private String	  firstName;
	@SerializedName("lastName")
	@Expose
	private String	  lastName;
	@SerializedName("email")
	@Expose
	private String	  email;
	@SerializedName("phone")
	@Expose
	private String	  phone;
	@SerializedName("locale")
	@Expose
	private String	  locale;
	@SerializedName("internationalSystemUnits")
	@Expose
	private String internationalSystemUnits;
	@SerializedName("password")
	@Expose
	private String	  password;
	@SerializedName("confPassword")
	@Expose
	private String	  confirmPassword;
	/**
	 * The field initializer runs in every constructor, so new instances default to "OWNER_APP".
	 * The Parcel constructor then overwrites it with the value that was written.
	 */
	@SerializedName("requestOrigin")
	@Expose
	private String	  requestOrigin		= "OWNER_APP";
	@SerializedName("address1")
	@Expose
	private String	  homeAddress;
	@SerializedName("city")
	@Expose
	private String	  city;
	@SerializedName("checkLicense")
	@Expose
	private Boolean   checkLicense;
	@SerializedName("receivesNewsLetter")
	@Expose
	private Boolean   receivesNewsLetter;
	@SerializedName("receivesProductDefinitions")
	@Expose
	private Boolean   receivesProductDefinitions;
	@SerializedName("serialId")
	@Expose
	private String	  serialId;
	@SerializedName("country")
	@Expose
	private String	  country;
	@SerializedName("state")
	@Expose
	private String	  state;
	@SerializedName("address2")
	@Expose
	private String	  apartment;
	@SerializedName("checkSum")
	@Expose
	private String  checkSum;


	public SignUpModel() {}


	/**
	 * Reads fields in exactly the order writeToParcel writes them. Reordering, adding or removing
	 * a field on one side only shifts every later value into the wrong field.
	 */
	protected SignUpModel(Parcel in) {
		firstName = in.readString();
		lastName = in.readString();
		email = in.readString();
		homeAddress = in.readString();
		phone = in.readString();
		country = in.readString();
		state = in.readString();
		city = in.readString();
		locale = in.readString();
		password = in.readString();
		confirmPassword = in.readString();
		apartment = in.readString();
		checkLicense = (Boolean) in.readValue(Boolean.class.getClassLoader());
		receivesNewsLetter = (Boolean) in.readValue(Boolean.class.getClassLoader());
		receivesProductDefinitions = (Boolean) in.readValue(Boolean.class.getClassLoader());
		requestOrigin = in.readString();
		serialId = in.readString();
		checkSum = in.readString();
		internationalSystemUnits = in.readString();
	}

	public SignUpModel(String serialId, String firstName, String lastName, String email, String country, String state, String city, String locale,String internationalSystemUnits, String phone, String password, String confirmPassword,
					   String address1, String address2, boolean checkLicense, boolean receivesNewsLetterChecked) {
		// Keeps the eight characters just before the first dash. For example, "X1234ABCD-56" has
		// its dash at index 9, so substring(1, 9) gives "1234ABCD". A non-null serial needs a dash
		// with at least eight characters before it; otherwise substring throws
		// StringIndexOutOfBoundsException. A null serial gives "".
		this.serialId = (serialId!= null) ? serialId.substring(serialId.indexOf("-") - 8, serialId.indexOf("-")) : "";
		this.firstName = firstName;
		this.lastName = lastName;
		this.email = email;
		this.phone = phone;
		this.country = country;
		this.state = state;
		this.city = city;
		this.locale = locale;
		this.internationalSystemUnits = internationalSystemUnits;
		this.password = password;
		this.confirmPassword = confirmPassword;
		this.homeAddress = address1;
		this.apartment = address2;
		this.checkLicense = checkLicense;
		// A single checkbox value is assigned to both the newsletter flag and the
		// product-definitions flag.
		receivesNewsLetter = receivesProductDefinitions = receivesNewsLetterChecked;
		// Keeps the last two characters of the raw serial, so "X1234ABCD-56" gives "56". The
		// serial must be at least two characters long, or substring throws.
		checkSum = (serialId != null) ? serialId.substring(serialId.length() - 2) : "";
	}

	public String getApartment() {
		return apartment;
	}


	public void setApartment(String apartment) {
		this.apartment = apartment;
	}


	public String getCheckSum() {
		return checkSum;
	}


	public void setCheckSum(String checkSum) {
		this.checkSum = checkSum;
	}


	public String getRequestOrigin() {
		return requestOrigin;
	}

	public void setRequestOrigin(String requestOrigin) {
		this.requestOrigin = requestOrigin;
	}

	public String getLocale() {
		return locale;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public String getSerialId() {
		return serialId;
	}

	public Boolean getReceivesProductDefinitions() {
		return receivesProductDefinitions;
	}

	public void setReceivesProductDefinitions(Boolean receivesProductDefinitions) {
		this.receivesProductDefinitions = receivesProductDefinitions;
	}

	public String getCountry() {
		return country;
	}


	public void setCountry(String country) {
		this.country = country;
	}


	public String getState() {
		return state;
	}


	public void setState(String state) {
		this.state = state;
	}


	public String getCity() {
		return city;
	}


	public void setCity(String city) {
		this.city = city;
	}

	public String getInternationalSystemUnits() {
		return internationalSystemUnits;
	}


	public void setInternationalSystemUnits(String internationalSystemUnits) {
		this.internationalSystemUnits = internationalSystemUnits;
	}


	public void setSerialId(String serialId) {
		this.serialId = serialId;
	}


	public String getFirstName() {
		return firstName;
	}


	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}


	public String getLastName() {
		return lastName;
	}


	public void setLastName(String lastName) {
		this.lastName = lastName;
	}


	public String getEmail() {
		return email;
	}


	public void setEmail(String email) {
		this.email = email;
	}


	public String getPhone() {
		return phone;
	}


	public void setPhone(String phone) {
		this.phone = phone;
	}


	public String getPassword() {
		return password;
	}


	public void setPassword(String password) {
		this.password = password;
	}


	public String getConfirmPassword() {
		return confirmPassword;
	}


	public void setConfirmPassword(String confirmPassword) {
		this.confirmPassword = confirmPassword;
	}


	public String getHomeAddress() {
		return homeAddress;
	}


	public void setHomeAddress(String homeAddress) {
		this.homeAddress = homeAddress;
	}


	public Boolean getCheckLicense() {
		return checkLicense;
	}


	public void setCheckLicense(Boolean checkLicense) {
		this.checkLicense = checkLicense;
	}


	public Boolean getReceivesNewsLetter() {
		return receivesNewsLetter;
	}


	public void setReceivesNewsLetter(Boolean receivesNewsLetter) {
		this.receivesNewsLetter = receivesNewsLetter;
	}


	@Override
	public int describeContents() {
		// Returns 0 because none of the parcelled fields is a file descriptor.
		return 0;
	}


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(firstName);
		dest.writeString(lastName);
		dest.writeString(email);
		dest.writeString(homeAddress);
		dest.writeString(phone);
		dest.writeString(country);
		dest.writeString(state);
		dest.writeString(city);
		dest.writeString(locale);
		dest.writeString(password);
		dest.writeString(confirmPassword);
		dest.writeString(apartment);
		dest.writeValue(checkLicense);
		dest.writeValue(receivesNewsLetter);
		dest.writeValue(receivesProductDefinitions);
		dest.writeString(requestOrigin);
		dest.writeString(serialId);
		dest.writeString(checkSum);
		dest.writeString(internationalSystemUnits);
	}


	/**
	 * Android uses CREATOR to rebuild instances from a Parcel and to size arrays when
	 * unparcelling.
	 */
	public static final Creator<SignUpModel> CREATOR = new Creator<SignUpModel>() {
		@Override
		public SignUpModel createFromParcel(Parcel in) {
			return new SignUpModel(in);
		}


		@Override
		public SignUpModel[] newArray(int size) {
			return new SignUpModel[size];
		}
	};
}
