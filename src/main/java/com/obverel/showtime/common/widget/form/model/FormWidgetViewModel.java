/*
 * Holds the state of a user-profile form, one group of fields per form entry. For each entry it
 * keeps a flag saying whether the entry is shown, a hint string, and the entered value. Each has*
 * check reports whether a value is present, so callers can tell an unset entry from a filled one.
 * It also keeps a list of extra field items and a Type enum that pairs each built-in entry with a
 * camel-case key. Nothing is validated or linked between fields: every setter stores its argument
 * as given.
 */
package com.obverel.showtime.common.widget.form.model;

import android.text.TextUtils;

import com.obverel.showtime.common.widget.fieldlist.model.FieldListItemViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Every show flag starts false and every String or Date starts null, so a fresh instance shows no
 * entries and reports no values until a caller sets them.
 */
public class FormWidgetViewModel {

    private boolean showLastName;
    private boolean showBirthDate;
    private boolean showGender;
    private boolean showPhone;
    private boolean showCity;
    private boolean showAddress;
    private boolean showZip;
    private boolean showProvince;
    private boolean showCountry;
    /**
     * The terms-of-service entry has only a visibility flag here; no hint or answer is stored for
     * it.
     */
    private boolean showTos;
    private boolean showProfilePush;

    /**
     * Each entry pairs a hint with its value, and the two are set independently; a hint can exist
     * without a value and the reverse.
     */
    private String lastNameHint;
    private String lastName;

    private String birthDateHint;
    /**
     * Unlike the other values this is a Date, so hasBirthDate tests for null rather than for empty
     * text.
     */
    private Date birthDate;

    private String genderHint;
    private String gender;

    private String cityHint;
    private String city;

    private String phoneHint;
    private String phone;

    private String addressHint;
    private String address;

    private String zipCodeHint;
    private String zipCode;

    private String provinceHint;
    private String province;

    private String countryHint;
    private String country;

    /**
     * The only stored answer for the profile-push entry; it starts false and is independent of
     * showProfilePush.
     */
    private boolean profilePushAccepted;

    /**
     * Starts as an empty list rather than null, but setExtraFields can replace it with null, which
     * is why hasExtraFieldList checks for null.
     */
    private List<FieldListItemViewModel> extraFields = new ArrayList<>();

    public boolean canShowLastName() {
        return showLastName;
    }

    public void setShowLastName(boolean showLastName) {
        this.showLastName = showLastName;
    }

    public boolean canShowBirthDate() {
        return showBirthDate;
    }

    public void setShowBirthDate(boolean showBirthDate) {
        this.showBirthDate = showBirthDate;
    }

    public boolean canShowGender() {
        return showGender;
    }

    public void setShowGender(boolean showGender) {
        this.showGender = showGender;
    }

    public boolean canShowPhone() {
        return showPhone;
    }

    public void setShowPhone(boolean showPhone) {
        this.showPhone = showPhone;
    }

    public boolean canShowCity() {
        return showCity;
    }

    public void setShowCity(boolean showCity) {
        this.showCity = showCity;
    }

    public boolean canShowAddress() {
        return showAddress;
    }

    public void setShowAddress(boolean showAddress) {
        this.showAddress = showAddress;
    }

    public boolean canShowZip() {
        return showZip;
    }

    public void setShowZip(boolean showZip) {
        this.showZip = showZip;
    }

    public boolean canShowProvince() {
        return showProvince;
    }

    public void setShowProvince(boolean showProvince) {
        this.showProvince = showProvince;
    }

    public boolean canShowCountry() {
        return showCountry;
    }

    public void setShowCountry(boolean showCountry) {
        this.showCountry = showCountry;
    }

    public boolean canShowTos() {
        return showTos;
    }

    public void setShowTos(boolean showTos) {
        this.showTos = showTos;
    }

    public boolean canShowProfilePush() {
        return showProfilePush;
    }

    public void setShowProfilePush(boolean showProfilePush) {
        this.showProfilePush = showProfilePush;
    }

    public String getLastNameHint() {
        return lastNameHint;
    }

    public void setLastNameHint(String lastNameHint) {
        this.lastNameHint = lastNameHint;
    }

    /**
     * TextUtils.isEmpty is true for null or a zero-length string, so null and "" both give false,
     * while " " has length 1 and gives true. The other String has* methods follow the same rule.
     */
    public boolean hasLastName() {
        return !TextUtils.isEmpty(lastName);
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getBirthDateHint() {
        return birthDateHint;
    }

    public void setBirthDateHint(String birthDateHint) {
        this.birthDateHint = birthDateHint;
    }

    /**
     * Only a null check, because a Date has no empty state; any non-null date, including the
     * epoch, counts as present.
     */
    public boolean hasBirthDate() {
        return this.birthDate != null;
    }

    public Date getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(Date birthDate) {
        this.birthDate = birthDate;
    }

    public String getGenderHint() {
        return genderHint;
    }

    public void setGenderHint(String genderHint) {
        this.genderHint = genderHint;
    }

    public boolean hasGender() {
        return !TextUtils.isEmpty(gender);
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCityHint() {
        return cityHint;
    }

    public void setCityHint(String cityHint) {
        this.cityHint = cityHint;
    }

    public boolean hasCity() {
        return !TextUtils.isEmpty(city);
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPhoneHint() {
        return phoneHint;
    }

    public void setPhoneHint(String phoneHint) {
        this.phoneHint = phoneHint;
    }

    public boolean hasPhone() {
        return !TextUtils.isEmpty(phone);
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddressHint() {
        return addressHint;
    }

    public void setAddressHint(String addressHint) {
        this.addressHint = addressHint;
    }

    public boolean hasAddress() {
        return !TextUtils.isEmpty(address);
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getZipCodeHint() {
        return zipCodeHint;
    }

    public void setZipCodeHint(String zipCodeHint) {
        this.zipCodeHint = zipCodeHint;
    }

    public boolean hasZipCode() {
        return !TextUtils.isEmpty(zipCode);
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getProvinceHint() {
        return provinceHint;
    }

    public void setProvinceHint(String provinceHint) {
        this.provinceHint = provinceHint;
    }

    public boolean hasProvince() {
        return !TextUtils.isEmpty(province);
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCountryHint() {
        return countryHint;
    }

    public void setCountryHint(String countryHint) {
        this.countryHint = countryHint;
    }

    public boolean hasCountry() {
        return !TextUtils.isEmpty(country);
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Unlike the String entries this has no has* check; false means either unanswered or declined.
     */
    public boolean isProfilePushAccepted() {
        return profilePushAccepted;
    }

    public void setProfilePushAccepted(boolean profilePushAccepted) {
        this.profilePushAccepted = profilePushAccepted;
    }

    /**
     * True only when the list is non-null and holds at least one item, so an empty list and a null
     * list both give false.
     */
    public boolean hasExtraFieldList() {
        return extraFields != null && !extraFields.isEmpty();
    }

    /**
     * Returns the field itself, not a copy, so changes a caller makes to the list show up in this
     * model.
     */
    public List<FieldListItemViewModel> getExtraFields() {
        return extraFields;
    }

    /**
     * Stores the reference as given, with no copy and no null check.
     */
    public void setExtraFields(List<FieldListItemViewModel> extraFields) {
        this.extraFields = extraFields;
    }

    /**
     * Lists ten entries, including TOS; the profile-push entry has no constant.
     */
    public enum Type {

        LAST_NAME("LastName"),
        BIRTH_DATE("BirthDate"),
        GENDER("Gender"),
        CITY("City"),
        PHONE("Phone"),
        ADDRESS("Address"),
        ZIP_CODE("ZipCode"),
        PROVINCE("Province"),
        COUNTRY("Country"),
        TOS("Tos");

        /**
         * Holds the camel-case key given to the constructor; it is separate from the built-in
         * Enum.name().
         */
        private String name;

        Type(String name) {
            this.name = name;
        }

        /**
         * Returns the camel-case key, not the constant name: ZIP_CODE.getName() gives "ZipCode",
         * while ZIP_CODE.name() gives "ZIP_CODE".
         */
        public String getName() {
            return name;
        }

    }

}
