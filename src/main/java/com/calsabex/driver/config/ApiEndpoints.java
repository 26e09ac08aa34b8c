/*
 * Collects the server and web-page addresses the app calls as static string constants, built from
 * the base URLs that ApiUrls returns when this class is first loaded. Driver business endpoints
 * hang off apiBaseUrl plus "driver", and web pages hang off h5BaseUrl. Account, withdrawal and
 * phone-change endpoints use managerBaseUrl, and the captcha endpoints use the common base. The
 * bases are read once during class initialization, so every constant keeps the base chosen then
 * for the life of the process, including the random API host. Static fields initialize in textual
 * order, so a constant can only build on constants declared above it.
 */
package com.calsabex.driver.config;

/**
 * Holds only public static final fields that callers read directly; there are no methods.
 */
public class ApiEndpoints {
    // 业务接口地址 begin

    public static final String apiBaseUrl = ApiUrls.getApiBaseUrl();

    /**
     * The storage base; IMAGE_BASE_URL and OSS_BASE_URL below hold this same string.
     */
    public static final String ossBaseUrl = ApiUrls.getOssBaseUrl();

    /**
     * Ends with a slash, so the page paths below are appended without a leading one.
     */
    public static final String h5BaseUrl = ApiUrls.getH5BaseUrl();

    /**
     * apiBaseUrl ends with a slash, so this yields a base with no trailing slash, and each driver
     * path below starts with "/".
     */
    public static final String driverBaseUrl = apiBaseUrl + "driver";

    /**
     * Already includes the driver_guild/ segment, so the manager paths below append without a
     * leading slash.
     */
    public static final String managerBaseUrl = ApiUrls.getManagerBaseUrl();

    // 提交成驾驶证、营运证、车险证
    public static final String uploadDriverInfoUrl = driverBaseUrl + "/file/uploadDriverInfo";

    // 提交车辆本、车主信息、银行卡信息
    public static final String submitVehicleInfoUrl = driverBaseUrl + "/driverVehicle/submitVehicle/info";

    // 统一更改更新审核信息
    public static final String updateAuditInfoUrl = driverBaseUrl + "/driverVehicle/updateAuditInfo";

    // 再次提交车辆、车主、银行卡信息
    public static final String addVehicleUrl = driverBaseUrl + "/file/addVehicle";

    // 回单二维码上传
    public static final String addReceiptPicUrls = driverBaseUrl + "/file/addReceiptPicUrls";

    // 装卸货凭证图片
    public static final String addLoadingPicUrls = driverBaseUrl + "/file/addLoadingPicUrls";

    // 单个图片上传
    public static final String singleFileUploadUrl = driverBaseUrl + "/file/singlefileUpload";

    // 无监听异常上传
    public static final String crashUploadUrl = driverBaseUrl + "/androidCrashUpload/upload";

    // 上传到OSS，通过此接口得到路径
    public static final String commonUploadUrl = driverBaseUrl + "/common/commonUpload";

    // 司机服务协议
    public static final String carServiceAgreementUrl = h5BaseUrl + "agreement/carsever.html";

    // 保险协议
    public static final String insuranceAgreementUrl = h5BaseUrl + "agreement/Insurance-agreement.html";

    // 运输保单封单事由
    public static final String sealingReasonsUrl = h5BaseUrl + "agreement/reasonsForSealing-driver.html";

    /**
     * The timestamp is appended once at class load, so the s parameter stays the same for the
     * whole process rather than changing per use.
     */
    public static final String customerServiceUrl = h5BaseUrl + "html/customerService/index.html?type=2&s=" + System.currentTimeMillis();

    // 信用积分规则
    public static final String creditScoreRulesUrl = h5BaseUrl + "agreement/credit-score-rules.html";

    // 拒单说明
    public static final String refuseOrderExplainUrl = h5BaseUrl + "agreement/refuse_order_explain.html";

    // 货车等级说明规则
    public static final String gradeRuleUrl = h5BaseUrl + "agreement/grade-rule.html";

    // 信用积分规则
    public static final String scoreRuleUrl = h5BaseUrl + "agreement/score-rule.html?token=";

    // 司机端信用积分管理
    public static final String driverScoreExplainUrl = h5BaseUrl + "agreement/driver-score-explain.html?";

    // 正点守时规则
    public static final String punctualityRuleUrl = h5BaseUrl + "agreement/punctuality-rule.html";

    // 司机会员服务协议
    public static final String membershipAgreementUrl = h5BaseUrl + "agreement/driver-membership-service-agreement.html";

    // 一级邀请
    public static final String invitationUrl = h5BaseUrl + "html/invitationNew/index.html?type=2&token=";

    static {
        // 分享页地址，计算后未被使用
        String sevenShareUrl = h5BaseUrl + "html/sevenShare1/index.html?mobile=";
    }

    // 接单达人排行
    public static final String rankingUrl = h5BaseUrl + "html/ranking/index.html?token=";

    // app设置页面
    public static final String settingUrl = h5BaseUrl + "html/setting/index.html";

    // 司机协议
    public static final String driverAgreementUrl = h5BaseUrl + "html/driver-agreement/index.html";

    // 隐私政策
    public static final String privacyPolicyUrl = h5BaseUrl + "html/driver-privacy-policy/index.html";

    /**
     * A fixed page under h5BaseUrl with no query parameters appended.
     */
    public static final String codeProvisionUrl = h5BaseUrl + "html/code-provision/index.html";

    // 验证图形码
    public static final String captchaUrl = ApiUrls.getCommonBaseUrl() + "common/captcha";

    // 判断否需要刷新图形码
    public static final String captchaStateUrl = ApiUrls.getCommonBaseUrl() + "common/captcha/state";

    // 司机本月账户金额和统计排行信息
    public static final String homeInfoUrl = managerBaseUrl + "memberAccountRecord/getHomeInfo";

    // 司机所有订单佣金流水（账户统计）
    public static final String earningRecordUrl = managerBaseUrl + "memberAccountRecord/earningRecord";

    // 提现限制
    public static final String withdrawLimitUrl = managerBaseUrl + "member/withdrawLimit";

    // 司机提现规则
    public static final String withdrawRuleUrl = managerBaseUrl + "member/withdrawRule";

    // 查询提现记录
    public static final String withdrawRecordUrl = managerBaseUrl + "member/withdrawRecord/";

    // 查询卡（银行卡、支付宝）
    public static final String withdrawInfoUrl = managerBaseUrl + "member/withdrawInfo/";

    // 查询提现的手续费
    public static final String withdrawCostUrl = managerBaseUrl + "member/withdrawCost";

    // 提现
    public static final String commissionCashUrl = managerBaseUrl + "commissionPay/commissionCashReq";

    // 邀请团队中各个等级的人数及佣金
    public static final String teamPersonTotalUrl = managerBaseUrl + "memberAccountRecord/teamPersonTotal";

    // 团队人获得的佣金（各等级）和邀请的人数
    public static final String teamInfoByLevelUrl = managerBaseUrl + "memberAccountRecord/teamInfoByLevel";

    //更换手机号
    public static final String alterTelRemarkUrl = managerBaseUrl + "tel/alterTelRemark";

    //更换手机号验证
    public static final String changeTelCheckUrl = managerBaseUrl + "tel/changeTelCheck";

    //更换手机号（提交），同 alterTelRemarkUrl
    public static final String changeTelRemarkUrl = alterTelRemarkUrl;

    // 图片地址前缀，同 ossBaseUrl
    public static final String IMAGE_BASE_URL = ossBaseUrl;

    /**
     * A third name for the same string as ossBaseUrl and IMAGE_BASE_URL.
     */
    public static final String OSS_BASE_URL = ossBaseUrl;

    // 业务接口地址 end

}
