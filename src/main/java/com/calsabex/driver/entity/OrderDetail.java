/*
 * Holds one delivery order's details as a mutable, serializable bean: sender and address data,
 * coordinates, user and driver identities with their enterprises, item facts, timing values, many
 * separate fee amounts, collection status and picture URLs. Data goes in through setters and comes
 * out through getters. No method combines fields, so totals, component fees, numeric codes and
 * their display names agree only if the code that fills the object sets them to match. Four string
 * getters return an empty string when StringUtils reports the stored value empty. One boolean
 * field is reachable through two getter names and two setter names.
 */
package com.calsabex.driver.entity;

import com.calsabex.driver.util.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * There is no custom serialization, so default Java serialization writes every field, including
 * the two List fields. Their list instances and elements must themselves be serializable for
 * writeObject to succeed.
 */
public class OrderDetail implements Serializable {

    /**
     * Kept apart from fromAddr and fromAddrDetail. No accessor derives one address form from
     * another, so each must be set on its own.
     */
    private String shortAddr;

    /**
     * This is a primitive int, so an object that never received a value reports 0 rather than an
     * absent value. The same holds for every int and double field here except the boxed
     * discussRestTime.
     */
    private int service4UTime;
    /**
     * Independent of scheduleTime: setting either one leaves the other untouched. Unlike
     * getScheduleTime, this field's getter returns the stored value unchanged, null included, with
     * no empty-string substitution.
     */
    private String scheduleTimeDateTimeStr;                  //调度时间

    public String getScheduleTimeDateTimeStr() {
        return scheduleTimeDateTimeStr;
    }

    public void setScheduleTimeDateTimeStr(String scheduleTimeDateTimeStr) {
        this.scheduleTimeDateTimeStr = scheduleTimeDateTimeStr;
    }

    public int getService4UTime() {
        return service4UTime;
    }

    public void setService4UTime(int service4UTime) {
        this.service4UTime = service4UTime;
    }

    public String getShortAddr() {
        return shortAddr;
    }

    public void setShortAddr(String shortAddr) {
        this.shortAddr = shortAddr;
    }

    public String getPredictTimeFormat() {
        return predictTimeFormat;
    }

    public void setPredictTimeFormat(String predictTimeFormat) {
        this.predictTimeFormat = predictTimeFormat;
    }

    /**
     * This field is declared after the accessors that use it. Java instance fields are visible
     * anywhere in the class body, so declarations can be moved without changing behavior.
     */
    private String predictTimeFormat;        //预计送达时间（格式化）

    /**
     * All four accessors read or write this single field: getIsAttetionedDriver,
     * isAttetionedDriver, setIsAttetionedDriver and setAttetionedDriver. A value written through
     * either setter is seen through both getters, and the pairs cannot disagree.
     */
    private boolean isAttetionedDriver;
    /**
     * Exposed through isPriorPush and setPriorPush. JavaBeans introspection therefore names the
     * property priorPush, not isPriorPush, and any property-name-based mapping sees it under that
     * shorter name.
     */
    private boolean isPriorPush;

    public boolean isPriorPush() {
        return isPriorPush;
    }

    /**
     * The parameter drops the is prefix, so the unqualified name on the left is the field.
     * Renaming the parameter to isPriorPush would turn this into a self-assignment that leaves the
     * field unchanged.
     */
    public void setPriorPush(boolean priorPush) {
        isPriorPush = priorPush;
    }

    public String getUserEnterpriseName() {
        return userEnterpriseName;
    }

    public void setUserEnterpriseName(String userEnterpriseName) {
        this.userEnterpriseName = userEnterpriseName;
    }

    public String getUserEnterpriseLogo() {
        return userEnterpriseLogo;
    }

    public void setUserEnterpriseLogo(String userEnterpriseLogo) {
        this.userEnterpriseLogo = userEnterpriseLogo;
    }

    public String getDriverEnterpriseName() {
        return driverEnterpriseName;
    }

    public void setDriverEnterpriseName(String driverEnterpriseName) {
        this.driverEnterpriseName = driverEnterpriseName;
    }

    public String getDriverEnterpriseLogo() {
        return driverEnterpriseLogo;
    }

    public void setDriverEnterpriseLogo(String driverEnterpriseLogo) {
        this.driverEnterpriseLogo = driverEnterpriseLogo;
    }

    /**
     * The matching getter, getUserEnterpriseType, is the last method in the class. Both act on the
     * userEnterpriseType field declared further down.
     */
    public void setUserEnterpriseType(int userEnterpriseType) {
        this.userEnterpriseType = userEnterpriseType;
    }

    public int getDriverEnterpriseType() {
        return driverEnterpriseType;
    }

    public void setDriverEnterpriseType(int driverEnterpriseType) {
        this.driverEnterpriseType = driverEnterpriseType;
    }

    /**
     * The user side and the driver side each have their own enterprise name, logo and numeric
     * type. No accessor crosses them, so setting the user values leaves the driver values
     * untouched.
     */
    private String userEnterpriseName;
    private String userEnterpriseLogo;

    private String driverEnterpriseName;
    private String driverEnterpriseLogo;
    private int userEnterpriseType;
    private int driverEnterpriseType;


    /**
     * This is a boxed Integer, unlike the other int fields. It starts as null and can stay null,
     * so unboxing getDiscussRestTime into an int without a null check throws NullPointerException.
     */
    private Integer discussRestTime;

    public Integer getDiscussRestTime() {
        return discussRestTime;
    }

    public void setDiscussRestTime(Integer discussRestTime) {
        this.discussRestTime = discussRestTime;
    }

    /**
     * These are sender contact strings, returned exactly as stored. Unlike fromAddrDetail, an
     * unset value comes back as null.
     */
    private String fromeContacts;
    private String fromeContactNumber;
    private String fromAddrDetail;
    private String remark;
    /**
     * The order number is text and separate from the numeric id field; nothing in the class links
     * or converts between them.
     */
    private String orderNo;                    // 订单号
    /**
     * Stored as given. No method adds flagFallPrice, couponPrice, the extra costs or the tolls
     * into it, so a caller that changes a component must also call setTotalAmount if the two are
     * to agree.
     */
    private double totalAmount;                  //总费用
    private String itemInfoNames;               //物品信息
    private int itemNumber;
    private String fromAddr;                    //发货地址
    /**
     * Coordinates are kept as text, as are driverPosLat and driverPosLng. Numeric use needs
     * parsing, and a blank or non-numeric value only shows up when that parsing runs.
     */
    private String fromAddrLat;                 //发货地址纬度
    private String fromAddrLng;                 //发货地址经度
    /**
     * The numeric status and statusName are set through separate setters; changing one never
     * updates the other.
     */
    private int status;                       //订单状态
    private double volume;                    //物品体积
    private double weight;                    //物品重量
    private double informationFee;            //信息费
    private double flagFallPrice;             //基础费用
    private double couponPrice;               //优惠费用
    /**
     * This fee is separate from exceedKilometreCost and from the distance in exceedKilometre. The
     * class computes none of the three from the others.
     */
    private double exceedKilometrePrice;      //超长费用
    private double exceedTimePrice;           //超时费用
    private double holidayCost;               //节日费用
    private double otherCost;                 //其他费用
    /**
     * A second other-cost value with its own accessors. It is not summed with or copied from
     * otherCost.
     */
    private double otherCost2;
    private double waitCost;                  //等待费用
    /**
     * Stored as an int rather than a boolean, so any nonzero convention belongs to the caller. The
     * prize score and money beside it are likewise plain stored values.
     */
    private int isExtraPrizeOrder;
    private int extraPrizeIntegrationScore;
    private double extraPrizeMoney;
    /**
     * The setter keeps the given list reference and the getter hands the same reference back.
     * Changes a caller makes to the returned list show up in this object, and a null list stays
     * null.
     */
    private List<String> poolingOrderPicUrls;
    /**
     * orderType, userId, bizModuleId and the car type ids are plain ints with no range checks.
     * Each reads 0 until it is set.
     */
    private int orderType;
    private int userId;
    private int bizModuleId;
    /**
     * The module name is stored apart from bizModuleId, and specialCarTypeName apart from
     * specialCarTypeId. No lookup ties a name to its id.
     */
    private String bizModuleName;
    private int expressCarTypeId;
    private int specialCarTypeId;
    private String specialCarTypeName;
    private int poolingCarTypeId;
    private int belongEnterprise;
    /**
     * Defaults to 1 instead of 0. An object built with the no-arg constructor reports 1 from
     * getPlanningType until setPlanningType overwrites it.
     */
    private int planningType = 1;
    private int id;
    private double rewardFee;               //悬赏费用

    /**
     * The three distance values are stored independently. For example, exceedKilometre is not
     * computed here as expectedMileage minus freeMileage; a caller wanting that relation must set
     * it.
     */
    private double exceedKilometre;
    private double expectedMileage;
    private double freeMileage;

    /**
     * Kept as a String rather than a number, so any paging arithmetic needs a parse first.
     */
    private String pageNo;
    private String userNick;
    private String userChineseName;
    private String driverNick;
    private String driverChineseName;
    /**
     * preIncome and driverPreIncome are two distinct fields with separate accessors. Setting one
     * does not change the other.
     */
    private double preIncome;
    private String statusName;
    private String driverRemark;
    private double driverScore;              //评论分数
    private String additionalDemandNames;    //额外要求
    private String scheduleTime;             //调度时间
    private double driverPreIncome;          //司机预估收入
    private String preDeliveryTime;          //预计送货时间
    private String driverTel;
    private String driverLicense;
    private String driverPosLat;
    private String driverPosLng;
    /**
     * Unlike poolingOrderPicUrls, the loading and receipt picture URLs are held as single strings.
     * The class never splits them into separate URLs.
     */
    private String loadingPicUrls;            //装货图片
    private String receiptPicUrls;            //签收图片
    private String userTel;
    private String driverPicUrl;
    private String payTypeName;
    private String createTime;                  //创建时间
    /**
     * Each collected and pending amount appears in three forms: a double, an item string and a
     * display string. All are set independently, and nothing keeps driverHasGetMoneyStr in step
     * with driverHasGetMoney.
     */
    private double driverHasGetMoney;           //司机已收集金额
    private double driverWaitGetMoney;          //司机未收集金额
    private String collectionPayItem;           //收款方式
    private String driverHasGetMoneyItem;       //司机已收集金额项目
    private String driverWaitGetMoneyItem;      //司机未收集金额项目
    private String driverHasGetMoneyStr;        //司机已收集金额字符串
    private String driverWaitGetMoneyStr;       //司机未收集金额字符串
    /**
     * payTime and payTime2 are independent strings with separate accessors; neither falls back to
     * the other.
     */
    private String payTime;                     //支付时间
    private String payTime2;                    //支付时间2
    private String userPic;                       //头像
    /**
     * userShouldPay and the two subtract amounts are stored values only. No method derives them
     * from totalAmount, otherCost or each other.
     */
    private double userShouldPay;
    private double subtractTotalAmount;
    private double subtractOtherCost;
    private String confirmRecivedTime;
    private String message;

    /**
     * Times in this class, including acceptTime and createTime, are kept as strings. Parsing and
     * formatting happen outside it.
     */
    private String acceptTime;      //司机接单时间
    /**
     * Stored next to curUnloadBizOrderAddrId and orderAddrVos but not computed from them. The
     * class never checks that the flag matches the address list.
     */
    private boolean curIsFinalDestination;
    /**
     * Same reference rule as poolingOrderPicUrls: the list passed to setOrderAddrVos is the one
     * getOrderAddrVos returns, so edits through either side are shared.
     */
    private List<OrderAddrVo> orderAddrVos;
    /**
     * prePay and prePayName are set separately. The setter for prePay sits among the middle
     * accessors and its getter near the end of the class.
     */
    private int prePay;
    private String prePayName;
    /**
     * These are plain stored numbers. Nothing here decrements orderCountdownTime or compares it
     * with grapOrderTime, so any countdown runs outside this object.
     */
    private int grapOrderTime;                      //抢单时间
    private int orderCountdownTime;                 //订单倒计时

    /**
     * The specification text and specificationFee are paired only by name; setting the text does
     * not price it.
     */
    private String specification;
    private double specificationFee;
    private int needBillType;

    /**
     * Like needBillType, this status is a bare int code with no validation, so any integer is
     * accepted and returned unchanged.
     */
    private int electronicReceiptStatus;
    private double fromAddrDistance;

    public double getFromAddrDistance() {
        return fromAddrDistance;
    }

    public void setFromAddrDistance(double fromAddrDistance) {
        this.fromAddrDistance = fromAddrDistance;
    }

    public double getCouponPrice() {
        return couponPrice;
    }

    /**
     * No setter in this class validates its argument. Negative, NaN or infinite doubles are stored
     * as given and returned unchanged by the getters.
     */
    public void setCouponPrice(double couponPrice) {
        this.couponPrice = couponPrice;
    }

    public int getElectronicReceiptStatus() {
        return electronicReceiptStatus;
    }

    public void setElectronicReceiptStatus(int electronicReceiptStatus) {
        this.electronicReceiptStatus = electronicReceiptStatus;
    }

    public int getNeedBillType() {
        return needBillType;
    }

    public void setNeedBillType(int needBillType) {
        this.needBillType = needBillType;
    }

    public int getPoolingCarTypeId() {
        return poolingCarTypeId;
    }

    public void setPoolingCarTypeId(int poolingCarTypeId) {
        this.poolingCarTypeId = poolingCarTypeId;
    }

    public int getSpecialCarTypeId() {
        return specialCarTypeId;
    }

    public void setSpecialCarTypeId(int specialCarTypeId) {
        this.specialCarTypeId = specialCarTypeId;
    }

    public String getSpecialCarTypeName() {
        return specialCarTypeName;
    }

    public void setSpecialCarTypeName(String specialCarTypeName) {
        this.specialCarTypeName = specialCarTypeName;
    }

    public int getExpressCarTypeId() {
        return expressCarTypeId;
    }

    public void setExpressCarTypeId(int expressCarTypeId) {
        this.expressCarTypeId = expressCarTypeId;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public double getSpecificationFee() {
        return specificationFee;
    }

    public void setSpecificationFee(double specificationFee) {
        this.specificationFee = specificationFee;
    }

    public List<String> getPoolingOrderPicUrls() {
        return poolingOrderPicUrls;
    }

    public void setPoolingOrderPicUrls(List<String> poolingOrderPicUrls) {
        this.poolingOrderPicUrls = poolingOrderPicUrls;
    }

    /**
     * Returns the same field as isAttetionedDriver below. Either name can be used, and both always
     * report the same value.
     */
    public boolean getIsAttetionedDriver() {
        return isAttetionedDriver;
    }

    public boolean isAttetionedDriver() {
        return isAttetionedDriver;
    }

    public void setIsAttetionedDriver(boolean attetioned) {
        this.isAttetionedDriver = attetioned;
    }

    /**
     * Writes the same field as setIsAttetionedDriver. Calling both in sequence leaves whichever
     * value was written last.
     */
    public void setAttetionedDriver(boolean attetioned) {
        this.isAttetionedDriver = attetioned;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * The getter uses the is prefix for a field that already starts with cur, so JavaBeans
     * introspection names the property curIsFinalDestination.
     */
    public boolean isCurIsFinalDestination() {
        return curIsFinalDestination;
    }

    public void setCurIsFinalDestination(boolean curIsFinalDestination) {
        this.curIsFinalDestination = curIsFinalDestination;
    }

    public int getCurUnloadBizOrderAddrId() {
        return curUnloadBizOrderAddrId;
    }

    public void setCurUnloadBizOrderAddrId(int curUnloadBizOrderAddrId) {
        this.curUnloadBizOrderAddrId = curUnloadBizOrderAddrId;
    }

    /**
     * This is a plain int id that reads 0 until set. The class does not check that it matches an
     * entry in orderAddrVos.
     */
    private int curUnloadBizOrderAddrId;

    public List<OrderAddrVo> getOrderAddrVos() {
        return orderAddrVos;
    }

    public void setOrderAddrVos(List<OrderAddrVo> orderAddrVos) {
        this.orderAddrVos = orderAddrVos;
    }


    public int getFreeWaitTime() {
        return freeWaitTime;
    }

    public void setFreeWaitTime(int freeWaitTime) {
        this.freeWaitTime = freeWaitTime;
    }

    public int getExceedWaitTime() {
        return exceedWaitTime;
    }

    public void setExceedWaitTime(int exceedWaitTime) {
        this.exceedWaitTime = exceedWaitTime;
    }

    //等待时间：xx分钟
    private int waitTime;
    //装货时间：xx分钟
    private int loadTime;
    //超时时间
    private int exceedTime;
    //卸货时间：xx分钟
    private int unloadTime;
    //免费等待时间
    private int freeWaitTime;
    //超时等待时间
    private int exceedWaitTime;

    /**
     * The extra-back, night and overload costs are separate amounts. None feeds into totalAmount
     * inside this class.
     */
    private double costByExtraBack;
    private double costByNight;  //夜间费用
    private double costByOverload;
    /**
     * driverId is numeric and unrelated in code to driverTel, driverLicense or the driver name
     * fields, which are all set independently.
     */
    private int driverId;

    /**
     * This first set of five toll kinds is separate from the second set suffixed 2 below. No
     * method copies between the sets or sums either one.
     */
    private double addtionParkingToll;  //停车费
    private double addtionHighwayToll;  //高速费
    private double addtionRoadToll;  //道路费
    private double addtionCarryToll;  //搬运费
    private double addtionOtherToll;  //其他费用
    /**
     * The pooling extra cost is its own field and is not added to any other amount here.
     */
    private double extraPoolingCarCost;//拼车额外费用

    /**
     * The premium is stored as given and is not applied to totalAmount or to any fee inside the
     * class.
     */
    private double addPrice;                  //溢价

    public double getPreIncome() {
        return preIncome;
    }

    public void setPreIncome(double preIncome) {
        this.preIncome = preIncome;
    }

    public double getExceedKilometre() {
        return exceedKilometre;
    }

    public void setExceedKilometre(double exceedKilometre) {
        this.exceedKilometre = exceedKilometre;
    }

    public double getExpectedMileage() {
        return expectedMileage;
    }

    public void setExpectedMileage(double expectedMileage) {
        this.expectedMileage = expectedMileage;
    }

    public double getFreeMileage() {
        return freeMileage;
    }

    public void setFreeMileage(double freeMileage) {
        this.freeMileage = freeMileage;
    }

    public double getExceedKilometreCost() {
        return exceedKilometreCost;
    }

    public void setExceedKilometreCost(double exceedKilometreCost) {
        this.exceedKilometreCost = exceedKilometreCost;
    }

    /**
     * Separate from exceedKilometrePrice. Both exist side by side and neither is derived from the
     * other or from exceedKilometre.
     */
    private double exceedKilometreCost;  //里程超出费用

    public int getIsExtraPrizeOrder() {
        return isExtraPrizeOrder;
    }

    public void setIsExtraPrizeOrder(int isExtraPrizeOrder) {
        this.isExtraPrizeOrder = isExtraPrizeOrder;
    }

    public int getExtraPrizeIntegrationScore() {
        return extraPrizeIntegrationScore;
    }

    public void setExtraPrizeIntegrationScore(int extraPrizeIntegrationScore) {
        this.extraPrizeIntegrationScore = extraPrizeIntegrationScore;
    }

    public double getExtraPrizeMoney() {
        return extraPrizeMoney;
    }

    public void setExtraPrizeMoney(double extraPrizeMoney) {
        this.extraPrizeMoney = extraPrizeMoney;
    }

    /**
     * A single stored string with no link in this class to userId, userNick or userTel.
     */
    private String imUserUserName;

    public double getExceedTimePrice() {
        return exceedTimePrice;
    }

    public void setExceedTimePrice(double exceedTimePrice) {
        this.exceedTimePrice = exceedTimePrice;
    }

    /**
     * Returns an empty string instead of the stored text whenever StringUtils.isEmpty reports it
     * empty. Any other text comes back unchanged; for example, a stored value of Gate 3 returns
     * Gate 3. The setter stores its argument as is, so the field itself may still hold null.
     */
    public String getFromAddrDetail() {
        if (StringUtils.isEmpty(fromAddrDetail)) {
            return "";
        }
        return fromAddrDetail;
    }

    public void setFromAddrDetail(String fromAddrDetail) {
        this.fromAddrDetail = fromAddrDetail;
    }


    public double getExceedKilometrePrice() {
        return exceedKilometrePrice;
    }

    public void setExceedKilometrePrice(double exceedKilometrePrice) {
        this.exceedKilometrePrice = exceedKilometrePrice;
    }

    public String getPrePayName() {
        return prePayName;
    }

    public void setPrePayName(String prePayName) {
        this.prePayName = prePayName;
    }

    public int getPlanningType() {
        return planningType;
    }

    public void setPlanningType(int planningType) {
        this.planningType = planningType;
    }

    public String getBizModuleName() {
        return bizModuleName;
    }

    public void setBizModuleName(String bizModuleName) {
        this.bizModuleName = bizModuleName;
    }

    public String getImUserUserName() {
        return imUserUserName;
    }

    public void setImUserUserName(String imUserUserName) {
        this.imUserUserName = imUserUserName;
    }

    /**
     * Setter only; the matching getPrePay is declared near the end of the class.
     */
    public void setPrePay(int prePay) {
        this.prePay = prePay;
    }

    public String getAdditionalDemandNames() {
        return additionalDemandNames;
    }

    public void setAdditionalDemandNames(String additionalDemandNames) {
        this.additionalDemandNames = additionalDemandNames;
    }

    public String getConfirmRecivedTime() {
        return confirmRecivedTime;
    }

    public void setConfirmRecivedTime(String confirmRecivedTime) {
        this.confirmRecivedTime = confirmRecivedTime;
    }

    public int getGrapOrderTime() {
        return grapOrderTime;
    }

    public void setGrapOrderTime(int grapOrderTime) {
        this.grapOrderTime = grapOrderTime;
    }

    public int getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(int waitTime) {
        this.waitTime = waitTime;
    }

    public int getLoadTime() {
        return loadTime;
    }

    public void setLoadTime(int loadTime) {
        this.loadTime = loadTime;
    }

    public int getUnloadTime() {
        return unloadTime;
    }

    public void setUnloadTime(int unloadTime) {
        this.unloadTime = unloadTime;
    }

    public int getExceedTime() {
        return exceedTime;
    }

    public void setExceedTime(int exceedTime) {
        this.exceedTime = exceedTime;
    }

    public double getCostByExtraBack() {
        return costByExtraBack;
    }

    public void setCostByExtraBack(double costByExtraBack) {
        this.costByExtraBack = costByExtraBack;
    }

    public double getCostByNight() {
        return costByNight;
    }

    public void setCostByNight(double costByNight) {
        this.costByNight = costByNight;
    }

    public double getCostByOverload() {
        return costByOverload;
    }

    public void setCostByOverload(double costByOverload) {
        this.costByOverload = costByOverload;
    }

    public int getDriverId() {
        return driverId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public double getAddtionParkingToll() {
        return addtionParkingToll;
    }

    public void setAddtionParkingToll(double addtionParkingToll) {
        this.addtionParkingToll = addtionParkingToll;
    }

    public double getAddtionHighwayToll() {
        return addtionHighwayToll;
    }

    public void setAddtionHighwayToll(double addtionHighwayToll) {
        this.addtionHighwayToll = addtionHighwayToll;
    }

    public double getAddtionRoadToll() {
        return addtionRoadToll;
    }

    public void setAddtionRoadToll(double addtionRoadToll) {
        this.addtionRoadToll = addtionRoadToll;
    }

    public double getAddtionCarryToll() {
        return addtionCarryToll;
    }

    public void setAddtionCarryToll(double addtionCarryToll) {
        this.addtionCarryToll = addtionCarryToll;
    }

    public double getAddtionOtherToll() {
        return addtionOtherToll;
    }

    public void setAddtionOtherToll(double addtionOtherToll) {
        this.addtionOtherToll = addtionOtherToll;
    }

    public double getExtraPoolingCarCost() {
        return extraPoolingCarCost;
    }

    public void setExtraPoolingCarCost(double extraPoolingCarCost) {
        this.extraPoolingCarCost = extraPoolingCarCost;
    }

    public String getFromeContacts() {
        return fromeContacts;
    }

    public void setFromeContacts(String fromeContacts) {
        this.fromeContacts = fromeContacts;
    }

    public String getFromeContactNumber() {
        return fromeContactNumber;
    }

    public void setFromeContactNumber(String fromeContactNumber) {
        this.fromeContactNumber = fromeContactNumber;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public double getVolume() {
        return volume;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public double getHolidayCost() {
        return holidayCost;
    }

    public void setHolidayCost(double holidayCost) {
        this.holidayCost = holidayCost;
    }

    public double getOtherCost() {
        return otherCost;
    }

    public void setOtherCost(double otherCost) {
        this.otherCost = otherCost;
    }

    public double getOtherCost2() {
        return otherCost2;
    }

    public void setOtherCost2(double otherCost2) {
        this.otherCost2 = otherCost2;
    }

    public double getWaitCost() {
        return waitCost;
    }

    public void setWaitCost(double waitCost) {
        this.waitCost = waitCost;
    }

    public double getSubtractTotalAmount() {
        return subtractTotalAmount;
    }

    public void setSubtractTotalAmount(double subtractTotalAmount) {
        this.subtractTotalAmount = subtractTotalAmount;
    }

    public double getSubtractOtherCost() {
        return subtractOtherCost;
    }

    public void setSubtractOtherCost(double subtractOtherCost) {
        this.subtractOtherCost = subtractOtherCost;
    }

    public double getAddtionParkingToll2() {
        return addtionParkingToll2;
    }

    public void setAddtionParkingToll2(double addtionParkingToll2) {
        this.addtionParkingToll2 = addtionParkingToll2;
    }

    public double getAddtionHighwayToll2() {
        return addtionHighwayToll2;
    }

    public void setAddtionHighwayToll2(double addtionHighwayToll2) {
        this.addtionHighwayToll2 = addtionHighwayToll2;
    }

    public double getAddtionRoadToll2() {
        return addtionRoadToll2;
    }

    public void setAddtionRoadToll2(double addtionRoadToll2) {
        this.addtionRoadToll2 = addtionRoadToll2;
    }

    public double getAddtionCarryToll2() {
        return addtionCarryToll2;
    }

    public void setAddtionCarryToll2(double addtionCarryToll2) {
        this.addtionCarryToll2 = addtionCarryToll2;
    }

    public double getAddtionOtherToll2() {
        return addtionOtherToll2;
    }

    public void setAddtionOtherToll2(double addtionOtherToll2) {
        this.addtionOtherToll2 = addtionOtherToll2;
    }

    /**
     * A second set of the same five toll kinds with its own accessors. Writing a toll here leaves
     * the unsuffixed field of the same kind unchanged.
     */
    private double addtionParkingToll2;  //停车费
    private double addtionHighwayToll2;  //高速费
    private double addtionRoadToll2;  //道路费
    private double addtionCarryToll2;  //搬运费
    private double addtionOtherToll2;  //其他费用

    public String getFromAddr() {
        return fromAddr;
    }

    public void setFromAddr(String fromAddr) {
        this.fromAddr = fromAddr;
    }

    public String getFromAddrLat() {
        return fromAddrLat;
    }

    public void setFromAddrLat(String fromAddrLat) {
        this.fromAddrLat = fromAddrLat;
    }

    public String getFromAddrLng() {
        return fromAddrLng;
    }

    public void setFromAddrLng(String fromAddrLng) {
        this.fromAddrLng = fromAddrLng;
    }

    public double getRewardFee() {
        return rewardFee;
    }

    public void setRewardFee(double rewardFee) {
        this.rewardFee = rewardFee;
    }

    /**
     * 物品重量
     */
    public double getWeight() {
        return weight;
    }

    /**
     * The weight is stored as given. It is not checked against volume or any vehicle limit here,
     * and costByOverload is not recalculated from it.
     */
    public void setWeight(double weight) {
        this.weight = weight;
    }

    /***
     * 信息费
     */
    public double getInformationFee() {
        return informationFee;
    }

    public void setInformationFee(double informationFee) {
        this.informationFee = informationFee;
    }

    /***
     * 基础费用
     */
    public double getFlagFallPrice() {
        return flagFallPrice;
    }

    public void setFlagFallPrice(double flagFallPrice) {
        this.flagFallPrice = flagFallPrice;
    }

    /***
     * 司机已收取金额
     */
    public double getDriverHasGetMoney() {
        return driverHasGetMoney;
    }

    public void setDriverHasGetMoney(double driverHasGetMoney) {
        this.driverHasGetMoney = driverHasGetMoney;
    }

    /***
     * 司机待收取金额
     */
    public double getDriverWaitGetMoney() {
        return driverWaitGetMoney;
    }

    public void setDriverWaitGetMoney(double driverWaitGetMoney) {
        this.driverWaitGetMoney = driverWaitGetMoney;
    }

    /***
     * 司机已收集金额项目
     */
    public String getDriverHasGetMoneyItem() {
        return driverHasGetMoneyItem;
    }

    public void setDriverHasGetMoneyItem(String driverHasGetMoneyItem) {
        this.driverHasGetMoneyItem = driverHasGetMoneyItem;
    }

    /***
     * 司机待取金额项目
     */
    public String getDriverWaitGetMoneyItem() {
        return driverWaitGetMoneyItem;
    }

    public void setDriverWaitGetMoneyItem(String driverWaitGetMoneyItem) {
        this.driverWaitGetMoneyItem = driverWaitGetMoneyItem;
    }

    /***
     * 司机已收集金额str
     */
    public String getDriverHasGetMoneyStr() {
        return driverHasGetMoneyStr;
    }

    public void setDriverHasGetMoneyStr(String driverHasGetMoneyStr) {
        this.driverHasGetMoneyStr = driverHasGetMoneyStr;
    }

    /***
     * 司机待收集金额 str
     */
    public String getDriverWaitGetMoneyStr() {
        return driverWaitGetMoneyStr;
    }

    public void setDriverWaitGetMoneyStr(String driverWaitGetMoneyStr) {
        this.driverWaitGetMoneyStr = driverWaitGetMoneyStr;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    /***
     * 订单状态
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * 获取该订单id
     */
    public int getId() {
        // Returns the numeric id. Its setter, setId, appears a few methods later, after the
        // collection and pay type accessors.
        return id;
    }

    //收款方式
    public void setCollectionPayItem(String collectionPayItem) {
        this.collectionPayItem = collectionPayItem;
    }

    public String getCollectionPayItem() {
        return this.collectionPayItem;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public String getDriverTel() {
        return driverTel;
    }

    public void setDriverTel(String driverTel) {
        this.driverTel = driverTel;
    }

    public String getDriverLicense() {
        return driverLicense;
    }

    public void setDriverLicense(String driverLicense) {
        this.driverLicense = driverLicense;
    }

    public String getDriverPosLat() {
        return driverPosLat;
    }

    public void setDriverPosLat(String driverPosLat) {
        this.driverPosLat = driverPosLat;
    }

    public String getDriverPosLng() {
        return driverPosLng;
    }

    public void setDriverPosLng(String driverPosLng) {
        this.driverPosLng = driverPosLng;
    }

    /**
     * 装货图url字符串
     */
    public String getLoadingPicUrls() {
        return loadingPicUrls;
    }

    public void setLoadingPicUrls(String loadingPicUrls) {
        this.loadingPicUrls = loadingPicUrls;
    }

    /**
     * 签收图url字符串
     */
    public String getReceiptPicUrls() {
        return receiptPicUrls;
    }

    public void setReceiptPicUrls(String receiptPicUrls) {
        this.receiptPicUrls = receiptPicUrls;
    }

    public String getUserChineseName() {
        return userChineseName;
    }

    public void setUserChineseName(String userChineseName) {
        this.userChineseName = userChineseName;
    }


    public String getDriverChineseName() {
        return driverChineseName;
    }

    public void setDriverChineseName(String driverChineseName) {
        this.driverChineseName = driverChineseName;
    }

    /**
     * 状态名字
     */
    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getDriverRemark() {
        return driverRemark;
    }

    public void setDriverRemark(String driverRemark) {
        this.driverRemark = driverRemark;
    }

    public double getDriverScore() {
        return driverScore;
    }

    public void setDriverScore(double driverScore) {
        this.driverScore = driverScore;
    }

    /**
     * 调度时间
     */
    public String getScheduleTime() {
        // Uses the same empty-to-empty-string rule as getFromAddrDetail. Unlike
        // getScheduleTimeDateTimeStr, callers of this getter never see a value that
        // StringUtils.isEmpty considers empty.
        if (StringUtils.isEmpty(scheduleTime)) {
            return "";
        }
        return scheduleTime;
    }

    public void setScheduleTime(String scheduleTime) {
        this.scheduleTime = scheduleTime;
    }

    public String getDriverPicUrl() {
        return driverPicUrl;
    }

    public void setDriverPicUrl(String driverPicUrl) {
        this.driverPicUrl = driverPicUrl;
    }

    public String getDriverNick() {
        return driverNick;
    }

    public void setDriverNick(String driverNick) {
        this.driverNick = driverNick;
    }

    /**
     * 司机预收入
     */
    public double getDriverPreIncome() {
        return driverPreIncome;
    }

    public void setDriverPreIncome(double driverPreIncome) {
        this.driverPreIncome = driverPreIncome;
    }

    public String getPreDeliveryTime() {
        return preDeliveryTime;
    }

    public void setPreDeliveryTime(String preDeliveryTime) {
        this.preDeliveryTime = preDeliveryTime;
    }

    public String getUserTel() {
        return userTel;
    }

    public void setUserTel(String userTel) {
        this.userTel = userTel;
    }

    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getPayTime2() {
        return payTime2;
    }

    public void setPayTime2(String payTime2) {
        this.payTime2 = payTime2;
    }

    public double getUserShouldPay() {
        return userShouldPay;
    }

    public void setUserShouldPay(double userShouldPay) {
        this.userShouldPay = userShouldPay;
    }

    public double getAddPrice() {
        return addPrice;
    }

    public void setAddPrice(double addPrice) {
        this.addPrice = addPrice;
    }

    /**
     * Same normalization as getScheduleTime, but the check uses StringUtils.isNotEmpty with the
     * branches swapped. The stored text is returned only when isNotEmpty accepts it; otherwise an
     * empty string is returned.
     */
    public String getItemInfoNames() {
        if (StringUtils.isNotEmpty(itemInfoNames)) {
            return itemInfoNames;
        }
        return "";
    }

    public void setItemInfoNames(String itemInfoNames) {
        this.itemInfoNames = itemInfoNames;
    }

    /**
     * itemNumber is an int with no lower bound check, so zero or negative counts are stored and
     * returned as given.
     */
    public int getItemNumber() {
        return itemNumber;
    }

    public void setItemNumber(int itemNumber) {
        this.itemNumber = itemNumber;
    }

    /**
     * Applies the same empty-to-empty-string rule as getScheduleTime. The raw field can still hold
     * null because setMessage stores its argument directly.
     */
    public String getMessage() {
        if (StringUtils.isEmpty(message)) {
            return "";
        }
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getAcceptTime() {
        return acceptTime;
    }

    public void setAcceptTime(String acceptTime) {
        this.acceptTime = acceptTime;
    }

    /**
     * This getter reads the prePay value written by setPrePay, which is declared well above among
     * the middle accessors.
     */
    public int getPrePay() {
        return prePay;
    }

    /**
     * Returns the stored countdown value as it was last set. It does not change over time on its
     * own.
     */
    public int getOrderCountdownTime() {
        return orderCountdownTime;
    }

    public void setOrderCountdownTime(int orderCountdownTime) {
        this.orderCountdownTime = orderCountdownTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getBizModuleId() {
        return bizModuleId;
    }

    public void setBizModuleId(int bizModuleId) {
        this.bizModuleId = bizModuleId;
    }

    /**
     * belongEnterprise is a plain int, unrelated in code to the user and driver enterprise name,
     * logo and type fields.
     */
    public int getBelongEnterprise() {
        return belongEnterprise;
    }

    public void setBelongEnterprise(int belongEnterprise) {
        this.belongEnterprise = belongEnterprise;
    }

    /**
     * This getter pairs with setUserEnterpriseType near the top of the class. Its driver-side
     * counterpart, getDriverEnterpriseType, sits there too.
     */
    public int getUserEnterpriseType() {
        return userEnterpriseType;
    }
}
