/*
 * Carries one order's data as a Serializable bean. Each field is set and read only through its own
 * setter and getter, with no constructor logic, validation or cross-field updates. Most values,
 * including prices, mileages, times and identifiers, are kept as strings and never parsed here,
 * while the status, type, pay and comment flags are ints. Only getMileageEstimate and
 * getPriceEstimate change what they return, giving "0" when StringUtils.isNotEmpty rejects the
 * stored text; every other getter returns exactly what was last set, or null or 0 if nothing was.
 * The address list is held by reference.
 */
package com.calsabex.driver.entity;

import com.calsabex.driver.util.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one leaves every String field null,
 * every int field 0 and the address list null until the matching setter runs; numberGoods is the
 * only field with an initializer, and it sets the same 0 the default would.
 */
public class Order implements Serializable {
    private String autoId;
    private String autoType;
    private String buserAutoid;
    private String buserId;
    private String cancel;
    private String cash;
    private String city;
    private String ctime;
    private String demand;
    private String error;
    /**
     * Unlike most of its neighbours this is an int, so an order whose first was never set reads 0
     * and cannot be told apart from one explicitly set to 0.
     */
    private int first;
    private String id;
    private String kg;
    private String kwh;
    private String m3;
    /**
     * Stored exactly as set, null or empty included; the "0" fallback lives only in
     * getMileageEstimate, not in the stored value, so a serialized copy still carries the original
     * text.
     */
    private String mileageEstimate;
    private String mileageMin;
    private String mileageOut;
    private String mileageTotal;
    private String nameGoods;
    private String nameReceive;
    private String nameSend;
    private String number;
    /**
     * The explicit 0 matches the int default; setNumberGoods does not check the value, so it can
     * be overwritten with any int, negatives included.
     */
    private int numberGoods = 0;
    private String payStatusName;
    private String phoneReceive;
    private String phoneSend;
    private String point;
    private String priceActual;
    /**
     * Same rule as mileageEstimate: stored raw, with the "0" substitution applied only on the way
     * out through getPriceEstimate, so the other price fields below have no such fallback and may
     * read null.
     */
    private String priceEstimate;
    private String priceMin;
    private String priceModify;
    private String priceOut;
    private String priceOutWait;
    private String priceSafe;
    private String priceTotal;
    private String priceVouchers;
    private String province;
    private String remark;
    private String remarkModify;
    /**
     * The int status fields here and the text fields statusName and payStatusName are independent:
     * nothing in this class derives one from the other, so a caller that changes status must also
     * set statusName if the two are to agree.
     */
    private int status;
    private int statusCommenta;
    private int statusCommentb;
    private String statusName;
    private int statusPay;
    private String timeBooking;
    private String timeBookingStr;
    private String timeEstimate;
    /**
     * timePay is an int while timeBooking, timeEstimate and timeTotal are strings, so it defaults
     * to 0 rather than null when unset.
     */
    private int timePay;
    private String timeTotal;
    /**
     * typeOrder, typePay, typeTime and typeTransport take any int without checking; the text
     * typeOrderName declared at the end of the class is likewise not tied to typeOrder.
     */
    private int typeOrder;
    private int typePay;
    private int typeTime;
    private int typeTransport;
    private String userAutoId;
    private String userId;
    private String utime;
    private String vouchersId;
    private String wait;
    /**
     * Stays null until setOrderAddresses is called, since no list is created here; once set it is
     * the caller's own list object, not a copy.
     */
    private List<OrderAddressesBean> orderAddresses;

    public String getAutoId() {
        return autoId;
    }

    public String getAutoType() {
        return autoType;
    }

    public String getBuserAutoid() {
        return buserAutoid;
    }

    public String getBuserId() {
        return buserId;
    }

    public String getCancel() {
        return cancel;
    }

    public String getCash() {
        return cash;
    }

    public String getCity() {
        return city;
    }

    public String getCtime() {
        return ctime;
    }

    public String getDemand() {
        return demand;
    }

    public String getError() {
        return error;
    }

    public int getFirst() {
        return first;
    }

    public String getId() {
        return id;
    }

    public String getKg() {
        return kg;
    }

    public String getKwh() {
        return kwh;
    }

    public String getM3() {
        return m3;
    }

    public String getMileageEstimate() {
        // Example: after setMileageEstimate("12.5") this returns "12.5". If StringUtils.isNotEmpty
        // returns false for the stored value, the literal "0" is returned instead, and the field
        // itself is left untouched.
        if (StringUtils.isNotEmpty(mileageEstimate)) {
            return mileageEstimate;
        } else {
            return "0";
        }
    }

    public String getMileageMin() {
        return mileageMin;
    }

    public String getMileageOut() {
        return mileageOut;
    }

    public String getMileageTotal() {
        return mileageTotal;
    }

    public String getNameGoods() {
        return nameGoods;
    }

    public String getNameReceive() {
        return nameReceive;
    }

    public String getNameSend() {
        return nameSend;
    }

    public String getNumber() {
        return number;
    }

    public int getNumberGoods() {
        return numberGoods;
    }

    /**
     * Returns the stored list itself, so adding or removing elements through the result changes
     * this order's addresses; it is null if setOrderAddresses was never called or was given null.
     */
    public List<OrderAddressesBean> getOrderAddresses() {
        return orderAddresses;
    }

    public String getPayStatusName() {
        return payStatusName;
    }

    public String getPhoneReceive() {
        return phoneReceive;
    }

    public String getPhoneSend() {
        return phoneSend;
    }

    public String getPoint() {
        return point;
    }

    public String getPriceActual() {
        return priceActual;
    }

    public String getPriceEstimate() {
        // Works like getMileageEstimate: the stored text is returned when StringUtils.isNotEmpty
        // accepts it, so "35" gives "35". Otherwise "0" is returned and priceEstimate stays as it
        // was.
        if (StringUtils.isNotEmpty(priceEstimate)) {
            return priceEstimate;
        } else {
            return "0";
        }
    }

    public String getPriceMin() {
        return priceMin;
    }

    public String getPriceModify() {
        return priceModify;
    }

    public String getPriceOut() {
        return priceOut;
    }

    public String getPriceOutWait() {
        return priceOutWait;
    }

    public String getPriceSafe() {
        return priceSafe;
    }

    /**
     * Returned raw with no fallback, unlike getPriceEstimate, so an unset total reads null.
     */
    public String getPriceTotal() {
        return priceTotal;
    }

    public String getPriceVouchers() {
        return priceVouchers;
    }

    public String getProvince() {
        return province;
    }

    public String getRemark() {
        return remark;
    }

    public String getRemarkModify() {
        return remarkModify;
    }

    public int getStatus() {
        return status;
    }

    public int getStatusCommenta() {
        return statusCommenta;
    }

    public int getStatusCommentb() {
        return statusCommentb;
    }

    public String getStatusName() {
        return statusName;
    }

    public int getStatusPay() {
        return statusPay;
    }

    public String getTimeBooking() {
        return timeBooking;
    }

    public String getTimeBookingStr() {
        return timeBookingStr;
    }

    public String getTimeEstimate() {
        return timeEstimate;
    }

    public int getTimePay() {
        return timePay;
    }

    public String getTimeTotal() {
        return timeTotal;
    }

    public int getTypeOrder() {
        return typeOrder;
    }

    public int getTypePay() {
        return typePay;
    }

    public int getTypeTime() {
        return typeTime;
    }

    public int getTypeTransport() {
        return typeTransport;
    }

    public String getUserAutoId() {
        return userAutoId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUtime() {
        return utime;
    }

    public String getVouchersId() {
        return vouchersId;
    }

    public String getWait() {
        return wait;
    }

    public void setAutoId(String autoId) {
        this.autoId = autoId;
    }

    public void setAutoType(String autoType) {
        this.autoType = autoType;
    }

    public void setBuserAutoid(String buserAutoid) {
        this.buserAutoid = buserAutoid;
    }

    public void setBuserId(String buserId) {
        this.buserId = buserId;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setDemand(String demand) {
        this.demand = demand;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKg(String kg) {
        this.kg = kg;
    }

    public void setKwh(String kwh) {
        this.kwh = kwh;
    }

    public void setM3(String m3) {
        this.m3 = m3;
    }

    /**
     * Stores the argument unchanged with no check; empty values are replaced by "0" only when read
     * through getMileageEstimate.
     */
    public void setMileageEstimate(String mileageEstimate) {
        this.mileageEstimate = mileageEstimate;
    }

    public void setMileageMin(String mileageMin) {
        this.mileageMin = mileageMin;
    }

    public void setMileageOut(String mileageOut) {
        this.mileageOut = mileageOut;
    }

    public void setMileageTotal(String mileageTotal) {
        this.mileageTotal = mileageTotal;
    }

    public void setNameGoods(String nameGoods) {
        this.nameGoods = nameGoods;
    }

    public void setNameReceive(String nameReceive) {
        this.nameReceive = nameReceive;
    }

    public void setNameSend(String nameSend) {
        this.nameSend = nameSend;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * Accepts any int, zero and negatives included, and overwrites the initial 0.
     */
    public void setNumberGoods(int numberGoods) {
        this.numberGoods = numberGoods;
    }

    /**
     * Keeps the reference passed in rather than copying it, so later changes the caller makes to
     * that list show up through getOrderAddresses; null is accepted.
     */
    public void setOrderAddresses(List<OrderAddressesBean> orderAddresses) {
        this.orderAddresses = orderAddresses;
    }

    public void setPayStatusName(String payStatusName) {
        this.payStatusName = payStatusName;
    }

    public void setPhoneReceive(String phoneReceive) {
        this.phoneReceive = phoneReceive;
    }

    public void setPhoneSend(String phoneSend) {
        this.phoneSend = phoneSend;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setPriceActual(String priceActual) {
        this.priceActual = priceActual;
    }

    /**
     * Stores the text unchanged; an empty value set here reads back as "0" through
     * getPriceEstimate only if StringUtils.isNotEmpty rejects it.
     */
    public void setPriceEstimate(String priceEstimate) {
        this.priceEstimate = priceEstimate;
    }

    public void setPriceMin(String priceMin) {
        this.priceMin = priceMin;
    }

    public void setPriceModify(String priceModify) {
        this.priceModify = priceModify;
    }

    public void setPriceOut(String priceOut) {
        this.priceOut = priceOut;
    }

    public void setPriceOutWait(String priceOutWait) {
        this.priceOutWait = priceOutWait;
    }

    public void setPriceSafe(String priceSafe) {
        this.priceSafe = priceSafe;
    }

    public void setPriceTotal(String priceTotal) {
        this.priceTotal = priceTotal;
    }

    public void setPriceVouchers(String priceVouchers) {
        this.priceVouchers = priceVouchers;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRemarkModify(String remarkModify) {
        this.remarkModify = remarkModify;
    }

    /**
     * Any int is accepted, and statusName is not updated to match.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusCommenta(int statusCommenta) {
        this.statusCommenta = statusCommenta;
    }

    public void setStatusCommentb(int statusCommentb) {
        this.statusCommentb = statusCommentb;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setStatusPay(int statusPay) {
        this.statusPay = statusPay;
    }

    public void setTimeBooking(String timeBooking) {
        this.timeBooking = timeBooking;
    }

    public void setTimeBookingStr(String timeBookingStr) {
        this.timeBookingStr = timeBookingStr;
    }

    public void setTimeEstimate(String timeEstimate) {
        this.timeEstimate = timeEstimate;
    }

    public void setTimePay(int timePay) {
        this.timePay = timePay;
    }

    public void setTimeTotal(String timeTotal) {
        this.timeTotal = timeTotal;
    }

    public void setTypeOrder(int typeOrder) {
        this.typeOrder = typeOrder;
    }

    public void setTypePay(int typePay) {
        this.typePay = typePay;
    }

    public void setTypeTime(int typeTime) {
        this.typeTime = typeTime;
    }

    public void setTypeTransport(int typeTransport) {
        this.typeTransport = typeTransport;
    }

    public void setUserAutoId(String userAutoId) {
        this.userAutoId = userAutoId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }

    public void setVouchersId(String vouchersId) {
        this.vouchersId = vouchersId;
    }

    public void setWait(String wait) {
        this.wait = wait;
    }

    /**
     * Declared after the accessors but behaves like every other field: null until set, with no
     * link to the int typeOrder.
     */
    private String typeOrderName;

    public String getTypeOrderName() {
        return typeOrderName;
    }

    public void setTypeOrderName(String typeOrderName) {
        this.typeOrderName = typeOrderName;
    }
}
