/*
 * Bundles a person's profile and vehicle details as a mutable serializable bean, with text fields,
 * int ids and java.io.File handles for picture and document uploads. Several images appear twice,
 * once as a File and once as a URL string, and the two are independent. Setting one does not touch
 * the other, so callers must keep each pair consistent themselves. Every accessor is a plain read
 * or write with no validation, so int fields default to 0 and String and File fields to null until
 * assigned.
 */
package com.calsabex.driver.entity;

import java.io.File;
import java.io.Serializable;

/**
 * toString is not overridden, so printing an instance shows only the class name and hash code, not
 * the identity and contact fields.
 */
public class PersonDto implements Serializable {
    private String bizModuleIds;
    private int categoryId;
    private String chineseName;
    /**
     * A File is only a path handle. Serializing this object writes the path, not the image or
     * document bytes, so the receiving side can read the file only if the same path exists there.
     */
    private File driver45files;
    private File driverLicenseFile;
    private File drivingLicenseFile;
    private String emergeContact;
    private String emergeContactTel;
    /**
     * idCard is plain text, and the setter applies no format or length check.
     */
    private String idCard;
    private File idCardBackPic;
    private String idCardBackPicUrl;
    private File idCardFrontPic;
    private String idCardFrontPicUrl;
    private File idCardHandPic;
    private String idCardHandPicUrl;
    private String invitationUserName;
    private String licencePlateColor;
    private String license;
    /**
     * oldVehicleId and vehicleId are separate ints. Both read 0 until set, and nothing here
     * compares them or copies one into the other.
     */
    private int oldVehicleId;
    private String picUrl;
    private String refuseReason;
    private String specificationIds;
    /**
     * No allowed range is enforced for submitType. Any int, including a negative one, is stored as
     * given.
     */
    private int submitType;
    private int vehicleId;
    /**
     * vehicleLength is held as a String, so numeric comparison needs parsing by the caller, and an
     * unparsable value is accepted here.
     */
    private String vehicleLength;
    private String vehicleName;
    private int vehicleType;

    public String getBizModuleIds() {
        return bizModuleIds;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getChineseName() {
        return chineseName;
    }

    public File getDriver45files() {
        return driver45files;
    }

    public File getDriverLicenseFile() {
        return driverLicenseFile;
    }

    public File getDrivingLicenseFile() {
        return drivingLicenseFile;
    }

    public String getEmergeContact() {
        return emergeContact;
    }

    public String getEmergeContactTel() {
        return emergeContactTel;
    }

    public String getIdCard() {
        return idCard;
    }

    public File getIdCardBackPic() {
        return idCardBackPic;
    }

    public String getIdCardBackPicUrl() {
        return idCardBackPicUrl;
    }

    public File getIdCardFrontPic() {
        return idCardFrontPic;
    }

    public String getIdCardFrontPicUrl() {
        return idCardFrontPicUrl;
    }

    public File getIdCardHandPic() {
        return idCardHandPic;
    }

    public String getIdCardHandPicUrl() {
        return idCardHandPicUrl;
    }

    public String getInvitationUserName() {
        return invitationUserName;
    }

    public String getLicencePlateColor() {
        return licencePlateColor;
    }

    public String getLicense() {
        return license;
    }

    public int getOldVehicleId() {
        return oldVehicleId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public String getSpecificationIds() {
        return specificationIds;
    }

    public int getSubmitType() {
        return submitType;
    }

    public int getVehicleId() {
        return vehicleId;
    }

    public String getVehicleLength() {
        return vehicleLength;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public int getVehicleType() {
        return vehicleType;
    }

    public void setBizModuleIds(String bizModuleIds) {
        this.bizModuleIds = bizModuleIds;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    /**
     * Stores the caller's File reference directly. A later File passed here replaces it, and
     * passing null clears it.
     */
    public void setDriver45files(File driver45files) {
        this.driver45files = driver45files;
    }

    public void setDriverLicenseFile(File driverLicenseFile) {
        this.driverLicenseFile = driverLicenseFile;
    }

    public void setDrivingLicenseFile(File drivingLicenseFile) {
        this.drivingLicenseFile = drivingLicenseFile;
    }

    public void setEmergeContact(String emergeContact) {
        this.emergeContact = emergeContact;
    }

    public void setEmergeContactTel(String emergeContactTel) {
        this.emergeContactTel = emergeContactTel;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setIdCardBackPic(File idCardBackPic) {
        this.idCardBackPic = idCardBackPic;
    }

    public void setIdCardBackPicUrl(String idCardBackPicUrl) {
        this.idCardBackPicUrl = idCardBackPicUrl;
    }

    public void setIdCardFrontPic(File idCardFrontPic) {
        this.idCardFrontPic = idCardFrontPic;
    }

    /**
     * Only sets the URL string; idCardFrontPic keeps whatever File it held before.
     */
    public void setIdCardFrontPicUrl(String idCardFrontPicUrl) {
        this.idCardFrontPicUrl = idCardFrontPicUrl;
    }

    public void setIdCardHandPic(File idCardHandPic) {
        this.idCardHandPic = idCardHandPic;
    }

    public void setIdCardHandPicUrl(String idCardHandPicUrl) {
        this.idCardHandPicUrl = idCardHandPicUrl;
    }

    public void setInvitationUserName(String invitationUserName) {
        this.invitationUserName = invitationUserName;
    }

    public void setLicencePlateColor(String licencePlateColor) {
        this.licencePlateColor = licencePlateColor;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public void setOldVehicleId(int oldVehicleId) {
        this.oldVehicleId = oldVehicleId;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * refuseReason accepts any text, including null or empty, without affecting the other fields.
     */
    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }

    public void setSpecificationIds(String specificationIds) {
        this.specificationIds = specificationIds;
    }

    public void setSubmitType(int submitType) {
        this.submitType = submitType;
    }

    public void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setVehicleLength(String vehicleLength) {
        this.vehicleLength = vehicleLength;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public void setVehicleType(int vehicleType) {
        this.vehicleType = vehicleType;
    }
}
