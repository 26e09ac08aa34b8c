/*
 * Holds one driver's profile, rating, money, enterprise, invitation, freeze and appeal data as a
 * plain mutable bean with no logic of its own beyond two getters and toString. Values enter and
 * leave only through the setters and getters, and nothing validates a value or keeps fields
 * consistent with each other. getRongYunToken and getRongYunUserId turn a value that
 * StringUtils.isEmpty reports as empty into "", while toString prints each field directly and
 * masks some of them. Implementing Serializable lets instances go through Java serialization, and
 * every field type here (String, int, double, boolean, Integer, BigDecimal) is itself
 * serializable.
 */
package com.calsabex.driver.entity;

import com.calsabex.driver.util.StringUtils;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * No constructor is declared, so the implicit no-argument one leaves references null, numbers zero
 * and booleans false, except accountFreezeTimeStr and accountFreezeReason, which start non-null.
 */
public class Driver implements Serializable {
    /**
     * Passed through the getter and setter unchanged but never shown by toString, which prints a
     * fixed mask in its place.
     */
    private String token;

    /**
     * Primitive, so an unset id reads 0 rather than null, and callers cannot tell an unset id from
     * a real 0.
     */
    private int id;

    private String userName;

    private String driverLicense;

    private String chineseName;

    private String englishName;

    private String tel;

    private String nick;

    private String idCard;

    private int sex;

    private String picUrl;

    private String liveAddr;

    /**
     * Plain int code with no range check in the setter; any value is stored as given.
     */
    private int status;

    private String idCardFrontPicUrl;

    private String idCardBackPicUrl;

    /**
     * balance and deposit are binary doubles, unlike tradeRate and refuseRate, which use
     * BigDecimal; toString prints these two through Double.toString, so an unset value shows as
     * 0.0.
     */
    private double balance;

    private double deposit;

    /**
     * Stored as text like createTime, updateTime and the other time fields; nothing in this class
     * parses or checks its format.
     */
    private String authenticationTime;

    private double score;

    private double ontimeRate;

    /**
     * Starts null, and toString then prints tradeRate=null; when it is set, the output uses
     * BigDecimal.toString, which keeps the scale, so 0.50 prints as 0.50.
     */
    private BigDecimal tradeRate;

    private String createTime;

    private String updateTime;

    /*
     * 手持身份证照片地址*/
    private String idCardHandPicUrl;

    /** 司机信息状态*/
    private int driverInfoStatus;

    /**
     * Primitive int, so it reads 0 until the setter is called.
     */
    private int waitDriverAddPicVehicleId;

    /*司机的车辆准入状态*/
    private int driverAuthCarType;

    /**
     * Printed by toString, while its partner imPassword is masked.
     */
    private String imUsername;

    private String imPassword;

    /*下次司机上传坐标间隔*/
    private int nextUploadPosGap;

    /*登录密码*/
    private String pwd;
    /*司机积分*/
    private Integer integration;
    /*融云token*/
    private String rongYunToken;
    /**
     * Read back through getRongYunUserId, which swaps an empty value for ""; toString bypasses
     * that getter and prints the raw field, so an unset value shows as 'null'.
     */
    private String rongYunUserId;
    /*支付密码*/
    private String payPwd;
    /*紧急联系人*/
    private String emergeContact;
    /**
     * Boxed like enterpriseId, so it may be null; unboxing a null result of getBelongEnterprise
     * into an int throws NullPointerException.
     */
    private Integer belongEnterprise;
    /*企业id*/
    private Integer enterpriseId;
    /*司机审核失败，理由*/
    private String auditFailRemark;
    /*驾驶员状态*/
    private int state;
    /*司机营销规则ID*/
    private int marketingRuleId;
    /*紧急联系人电话*/
    private String emergeContactTel;
    //    司机绑定车辆数
    private int driverVehicleAmount = 0;
    /*司机业务城市id*/
    private Integer bizCityId;
    /*首次车辆通过审核时间*/
    private String firstCarPassTime;
    /*用户分类*/
    private Integer driverType;
    /*邀请人姓名*/
    private String invitationUserName;
    /*邀请类型*/
    private Integer invitationType;
    /**
     * Boxed like invitationType, and stays null until it is set.
     */
    private Integer invitationId;
    /*司机是否是有效司机*/
    private Integer validStatus;
    /*司机有效时间*/
    private String validTime;
    /*高频取消状态*/
    private Integer highFrequencyStatus;
    /*高频取消时间*/
    private String highFrequencyTime;
    /*拒绝单子的比例*/
    private BigDecimal refuseRate;
    /*司机当前应用版本信息*/
    private String currentAppInfo;
    /*会员状态*/
    private int memberStatus;
    /*司机所在城市*/
    private String bizCityName;
    /*司机当前城市状态*/
    private boolean bizCityStatus;
    /**
     * Defaults to false, as bizCityStatus does; both are read through is- getters rather than get-
     * getters.
     */
    private boolean carAuditStatus;

    /*login跳转页面*/
    private int skipPage;

    /**
     * Starts null, unlike the two freeze fields below it, so toString prints
     * unfreezeTimeStr='null' until it is set.
     */
    private String unfreezeTimeStr;

    /**
     * Despite its name, this starts as a fixed Chinese suspension notice and not as a time; a
     * fresh instance already carries that text, and only the setter replaces it.
     */
    private String accountFreezeTimeStr = "由于您的操作存在多项违规，系统已暂做封号处理！";

    /**
     * Starts as "", so getAccountFreezeReason returns a non-null value and toString prints ''
     * until the setter stores something else, including null.
     */
    private String accountFreezeReason = "";

    /**
     * This field and the three appeal fields after it start null; appealId and appealStatus are
     * boxed, so they can report that no appeal was set.
     */
    private Integer appealId;

    private String appealContent;

    private Integer appealStatus;

    private String appealOperatorRemark;

    public String getAccountFreezeReason() {
        return accountFreezeReason;
    }

    public String getAccountFreezeTimeStr() {
        return accountFreezeTimeStr;
    }

    public String getAppealContent() {
        return appealContent;
    }

    public Integer getAppealId() {
        return appealId;
    }

    public String getAppealOperatorRemark() {
        return appealOperatorRemark;
    }

    public Integer getAppealStatus() {
        return appealStatus;
    }

    public String getAuditFailRemark() {
        return auditFailRemark;
    }

    public String getAuthenticationTime() {
        return authenticationTime;
    }

    public double getBalance() {
        return balance;
    }

    public Integer getBelongEnterprise() {
        return belongEnterprise;
    }

    public Integer getBizCityId() {
        return bizCityId;
    }

    public String getBizCityName() {
        return bizCityName;
    }

    public String getChineseName() {
        return chineseName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCurrentAppInfo() {
        return currentAppInfo;
    }

    public double getDeposit() {
        return deposit;
    }

    public int getDriverAuthCarType() {
        return driverAuthCarType;
    }

    public int getDriverInfoStatus() {
        return driverInfoStatus;
    }

    public String getDriverLicense() {
        return driverLicense;
    }

    public Integer getDriverType() {
        return driverType;
    }

    public int getDriverVehicleAmount() {
        return driverVehicleAmount;
    }

    public String getEmergeContact() {
        return emergeContact;
    }

    public String getEmergeContactTel() {
        return emergeContactTel;
    }

    public String getEnglishName() {
        return englishName;
    }

    public Integer getEnterpriseId() {
        return enterpriseId;
    }

    public String getFirstCarPassTime() {
        return firstCarPassTime;
    }

    public Integer getHighFrequencyStatus() {
        return highFrequencyStatus;
    }

    public String getHighFrequencyTime() {
        return highFrequencyTime;
    }

    public int getId() {
        return id;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getIdCardBackPicUrl() {
        return idCardBackPicUrl;
    }

    public String getIdCardFrontPicUrl() {
        return idCardFrontPicUrl;
    }

    public String getIdCardHandPicUrl() {
        return idCardHandPicUrl;
    }

    public String getImPassword() {
        return imPassword;
    }

    public String getImUsername() {
        return imUsername;
    }

    /**
     * May return null because integration is boxed; assigning the result to an int unboxes it and
     * throws NullPointerException when unset.
     */
    public Integer getIntegration() {
        return integration;
    }

    public Integer getInvitationId() {
        return invitationId;
    }

    public Integer getInvitationType() {
        return invitationType;
    }

    public String getInvitationUserName() {
        return invitationUserName;
    }

    public String getLiveAddr() {
        return liveAddr;
    }

    public int getMarketingRuleId() {
        return marketingRuleId;
    }

    public int getMemberStatus() {
        return memberStatus;
    }

    public int getNextUploadPosGap() {
        return nextUploadPosGap;
    }

    public String getNick() {
        return nick;
    }

    public double getOntimeRate() {
        return ontimeRate;
    }

    public String getPayPwd() {
        return payPwd;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPwd() {
        return pwd;
    }

    public BigDecimal getRefuseRate() {
        return refuseRate;
    }

    public String getRongYunToken() {
        // Normalizes on read: whenever StringUtils.isEmpty reports the stored token as empty,
        // callers get "" instead of the stored value, and the field itself is left as it was.
        if(StringUtils.isEmpty(rongYunToken)){
            return "";
        }
        return rongYunToken;
    }

    public String getRongYunUserId() {
        // Same rule as getRongYunToken, applied to rongYunUserId.
        if(StringUtils.isEmpty(rongYunUserId)){
            return "";
        }
        return rongYunUserId;
    }

    public double getScore() {
        return score;
    }

    public int getSex() {
        return sex;
    }

    public int getSkipPage() {
        return skipPage;
    }

    public int getState() {
        return state;
    }

    public int getStatus() {
        return status;
    }

    public String getTel() {
        return tel;
    }

    public String getToken() {
        return token;
    }

    public BigDecimal getTradeRate() {
        return tradeRate;
    }

    public String getUnfreezeTimeStr() {
        return unfreezeTimeStr;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Boxed, so the result is null until setValidStatus is called.
     */
    public Integer getValidStatus() {
        return validStatus;
    }

    public String getValidTime() {
        return validTime;
    }

    public int getWaitDriverAddPicVehicleId() {
        return waitDriverAddPicVehicleId;
    }

    public boolean isBizCityStatus() {
        return bizCityStatus;
    }

    public boolean isCarAuditStatus() {
        return carAuditStatus;
    }

    /**
     * Accepts null, which replaces the "" default, so getAccountFreezeReason and toString then
     * show null.
     */
    public void setAccountFreezeReason(String accountFreezeReason) {
        this.accountFreezeReason = accountFreezeReason;
    }

    /**
     * Overwrites the preset notice; passing null leaves the field null, and toString then prints
     * 'null'.
     */
    public void setAccountFreezeTimeStr(String accountFreezeTimeStr) {
        this.accountFreezeTimeStr = accountFreezeTimeStr;
    }

    public void setAppealContent(String appealContent) {
        this.appealContent = appealContent;
    }

    public void setAppealId(Integer appealId) {
        this.appealId = appealId;
    }

    public void setAppealOperatorRemark(String appealOperatorRemark) {
        this.appealOperatorRemark = appealOperatorRemark;
    }

    public void setAppealStatus(Integer appealStatus) {
        this.appealStatus = appealStatus;
    }

    public void setAuditFailRemark(String auditFailRemark) {
        this.auditFailRemark = auditFailRemark;
    }

    public void setAuthenticationTime(String authenticationTime) {
        this.authenticationTime = authenticationTime;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setBelongEnterprise(Integer belongEnterprise) {
        this.belongEnterprise = belongEnterprise;
    }

    public void setBizCityId(Integer bizCityId) {
        this.bizCityId = bizCityId;
    }

    public void setBizCityName(String bizCityName) {
        this.bizCityName = bizCityName;
    }

    public void setBizCityStatus(boolean bizCityStatus) {
        this.bizCityStatus = bizCityStatus;
    }

    public void setCarAuditStatus(boolean carAuditStatus) {
        this.carAuditStatus = carAuditStatus;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCurrentAppInfo(String currentAppInfo) {
        this.currentAppInfo = currentAppInfo;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public void setDriverAuthCarType(int driverAuthCarType) {
        this.driverAuthCarType = driverAuthCarType;
    }

    public void setDriverInfoStatus(int driverInfoStatus) {
        this.driverInfoStatus = driverInfoStatus;
    }

    public void setDriverLicense(String driverLicense) {
        this.driverLicense = driverLicense;
    }

    public void setDriverType(Integer driverType) {
        this.driverType = driverType;
    }

    /**
     * No range check; a negative count is stored as given, and nothing ties it to the vehicles
     * themselves.
     */
    public void setDriverVehicleAmount(int driverVehicleAmount) {
        this.driverVehicleAmount = driverVehicleAmount;
    }

    public void setEmergeContact(String emergeContact) {
        this.emergeContact = emergeContact;
    }

    public void setEmergeContactTel(String emergeContactTel) {
        this.emergeContactTel = emergeContactTel;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public void setEnterpriseId(Integer enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setFirstCarPassTime(String firstCarPassTime) {
        this.firstCarPassTime = firstCarPassTime;
    }

    public void setHighFrequencyStatus(Integer highFrequencyStatus) {
        this.highFrequencyStatus = highFrequencyStatus;
    }

    public void setHighFrequencyTime(String highFrequencyTime) {
        this.highFrequencyTime = highFrequencyTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setIdCardBackPicUrl(String idCardBackPicUrl) {
        this.idCardBackPicUrl = idCardBackPicUrl;
    }

    public void setIdCardFrontPicUrl(String idCardFrontPicUrl) {
        this.idCardFrontPicUrl = idCardFrontPicUrl;
    }

    public void setIdCardHandPicUrl(String idCardHandPicUrl) {
        this.idCardHandPicUrl = idCardHandPicUrl;
    }

    public void setImPassword(String imPassword) {
        this.imPassword = imPassword;
    }

    public void setImUsername(String imUsername) {
        this.imUsername = imUsername;
    }

    public void setIntegration(Integer integration) {
        this.integration = integration;
    }

    public void setInvitationId(Integer invitationId) {
        this.invitationId = invitationId;
    }

    public void setInvitationType(Integer invitationType) {
        this.invitationType = invitationType;
    }

    public void setInvitationUserName(String invitationUserName) {
        this.invitationUserName = invitationUserName;
    }

    public void setLiveAddr(String liveAddr) {
        this.liveAddr = liveAddr;
    }

    public void setMarketingRuleId(int marketingRuleId) {
        this.marketingRuleId = marketingRuleId;
    }

    public void setMemberStatus(int memberStatus) {
        this.memberStatus = memberStatus;
    }

    public void setNextUploadPosGap(int nextUploadPosGap) {
        this.nextUploadPosGap = nextUploadPosGap;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setOntimeRate(double ontimeRate) {
        this.ontimeRate = ontimeRate;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setRefuseRate(BigDecimal refuseRate) {
        this.refuseRate = refuseRate;
    }

    /**
     * Stores the value exactly as given; the switch to "" for an empty token happens only when
     * getRongYunToken reads it.
     */
    public void setRongYunToken(String rongYunToken) {
        this.rongYunToken = rongYunToken;
    }

    /**
     * Stored raw, so toString shows this exact value even when getRongYunUserId would return "".
     */
    public void setRongYunUserId(String rongYunUserId) {
        this.rongYunUserId = rongYunUserId;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSkipPage(int skipPage) {
        this.skipPage = skipPage;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTradeRate(BigDecimal tradeRate) {
        this.tradeRate = tradeRate;
    }

    public void setUnfreezeTimeStr(String unfreezeTimeStr) {
        this.unfreezeTimeStr = unfreezeTimeStr;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setValidStatus(Integer validStatus) {
        this.validStatus = validStatus;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public void setWaitDriverAddPicVehicleId(int waitDriverAddPicVehicleId) {
        this.waitDriverAddPicVehicleId = waitDriverAddPicVehicleId;
    }

    /**
     * Reads every field directly, with string fields wrapped in single quotes, except token, idCard,
     * imPassword, pwd, rongYunToken and payPwd, which always print as '***'. rongYunUserId therefore
     * appears as stored, not as its getter returns it. Unset boxed and other String fields print as
     * null, and unset doubles print as 0.0. Order follows the declarations
     * except authenticationTime, which is printed after pwd.
     */
    @Override
    public String toString() {
        // The masked entries are fixed literals, so the output is the same whether those fields
        // are set, empty or null, and nothing about their contents can be read from it.
        return "Driver{" +
                "token='***'" +
                ", id=" + id +
                ", userName='" + userName + '\'' +
                ", driverLicense='" + driverLicense + '\'' +
                ", chineseName='" + chineseName + '\'' +
                ", englishName='" + englishName + '\'' +
                ", tel='" + tel + '\'' +
                ", nick='" + nick + '\'' +
                ", idCard='***'" +
                ", sex=" + sex +
                ", picUrl='" + picUrl + '\'' +
                ", liveAddr='" + liveAddr + '\'' +
                ", status=" + status +
                ", idCardFrontPicUrl='" + idCardFrontPicUrl + '\'' +
                ", idCardBackPicUrl='" + idCardBackPicUrl + '\'' +
                ", balance=" + balance +
                ", deposit=" + deposit +
                ", score=" + score +
                ", ontimeRate=" + ontimeRate +
                ", tradeRate=" + tradeRate +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", idCardHandPicUrl='" + idCardHandPicUrl + '\'' +
                ", driverInfoStatus=" + driverInfoStatus +
                ", waitDriverAddPicVehicleId=" + waitDriverAddPicVehicleId +
                ", driverAuthCarType=" + driverAuthCarType +
                ", imUsername='" + imUsername + '\'' +
                ", imPassword='***'" +
                ", nextUploadPosGap=" + nextUploadPosGap +
                ", pwd='***'" +
                ", authenticationTime='" + authenticationTime + '\'' +
                ", integration=" + integration +
                ", rongYunToken='***'" +
                ", rongYunUserId='" + rongYunUserId + '\'' +
                ", payPwd='***'" +
                ", emergeContact='" + emergeContact + '\'' +
                ", belongEnterprise=" + belongEnterprise +
                ", enterpriseId=" + enterpriseId +
                ", auditFailRemark='" + auditFailRemark + '\'' +
                ", state=" + state +
                ", marketingRuleId=" + marketingRuleId +
                ", emergeContactTel='" + emergeContactTel + '\'' +
                ", driverVehicleAmount=" + driverVehicleAmount +
                ", bizCityId=" + bizCityId +
                ", firstCarPassTime='" + firstCarPassTime + '\'' +
                ", driverType=" + driverType +
                ", invitationUserName='" + invitationUserName + '\'' +
                ", invitationType=" + invitationType +
                ", invitationId=" + invitationId +
                ", validStatus=" + validStatus +
                ", validTime='" + validTime + '\'' +
                ", highFrequencyStatus=" + highFrequencyStatus +
                ", highFrequencyTime='" + highFrequencyTime + '\'' +
                ", refuseRate=" + refuseRate +
                ", currentAppInfo='" + currentAppInfo + '\'' +
                ", memberStatus=" + memberStatus +
                ", bizCityName='" + bizCityName + '\'' +
                ", bizCityStatus=" + bizCityStatus +
                ", carAuditStatus=" + carAuditStatus +
                ", skipPage=" + skipPage +
                ", unfreezeTimeStr='" + unfreezeTimeStr + '\'' +
                ", accountFreezeTimeStr='" + accountFreezeTimeStr + '\'' +
                ", accountFreezeReason='" + accountFreezeReason + '\'' +
                ", appealId=" + appealId +
                ", appealContent='" + appealContent + '\'' +
                ", appealStatus=" + appealStatus +
                ", appealOperatorRemark='" + appealOperatorRemark + '\'' +
                '}';
    }
}
