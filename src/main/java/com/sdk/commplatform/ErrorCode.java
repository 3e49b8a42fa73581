package com.sdk.commplatform;

/**
 * 平台错误码定义。这里给出的错误码只是出现的可能性， 可以根据实际使用中出现的情况，把实际的错误码整理出来。 这里出现的错误码还可能非常不完整。
 */
public final class ErrorCode {

	// ////////////////////////////////////////////////////////////////////////////
	// public
	// ///////////////////////////////////////////////////////////////////////////
	// / 操作成功执行
	public static final int COM_PLATFORM_SUCCESS = 0;

	/** 未初始化 */
	public static final int COM_PLATFORM_ERROR_SDK_VALID = -14;
        
	// / 未知错误
	public static final int COM_PLATFORM_ERROR_UNKNOWN = -1;

	// / 网络连接失败
	public static final int COM_PLATFORM_ERROR_NETWORK_FAIL = -2;

	// / 请求包无效
	public static final int COM_PLATFORM_ERROR_PACKAGE_INVALID = -3;

	// / SessionId无效
	public static final int COM_PLATFORM_ERROR_SESSIONID_INVALID = -4;

	/**
	 * 参数无效
	 */
	public static final int COM_PLATFORM_ERROR_PARAM = -5;

	// / 请求中的客户端appId无效
	public static final int COM_PLATFORM_ERROR_CLIENT_APP_ID_INVALID = -6;

	// / 网络访问错误
	public static final int COM_PLATFORM_ERROR_NETWORK_ERROR = -7;

	// /应用平台密匙缺失或者无效 ,没有设置appKey或者相应的appKey已经过期
	public static final int COM_PLATFORM_ERROR_APP_KEY_INVALID = -8;

	// / 设备没有SIM卡，无法获取IMSI
	public static final int COM_PLATFORM_ERROR_NO_SIM = -9;

	// / MCS服务器错误
	public static final int COM_PLATFORM_ERROR_SERVER_RETURN_ERROR = -10;

	// /用户尚未登陆
	public static final int COM_PLATFORM_ERROR_HAS_NOT_LOGIN = -11;

	// /取消操作
	public static final int COM_PLATFORM_ERROR_CANCEL = -12;

	// /未检测过，当号码变化时，返回该值
	public static final int COM_PLATFORM_ERROR_UNCHECK = -13;

	// /该应用没有相关支付的权限
	public static final int COM_PLATFORM_ERROR_UNPERMISSTION = -15;

	/** 游客转正式号 */
	public static final int COM_GUEST_OFFICIAL_SUCCESS = -31;

	/**
	 * 用户切换账号
	 */
	public static final int COM_PLATFORM_ERROR_USER_SWITCH_ACCOUNT = -50;

	/**
	 * The only code in the -5x range besides COM_PLATFORM_ERROR_USER_SWITCH_ACCOUNT (-50); the two
	 * are separate values, so code that handles one does not handle the other.
	 */
	public static final int COM_PLATFORM_ERROR_USER_RESTART = -51;

	// ---------------------------------------------------------------------------
	// login
	// ---------------------------------------------------------------------------

	// /账号无效
	public static final int COM_PLATFORM_ERROR_ACCOUNT_INVALID = -100;

	// /密码无效
	public static final int COM_PLATFORM_ERROR_PASSWORD_INVALID = -101;

	// /登陆失败
	public static final int COM_PLATFORM_ERROR_LOGIN_FAIL = -102;

	// /账号不存在
	public static final int COM_PLATFORM_ERROR_ACCOUNT_NOT_EXIST = -103;

	// /密码错误
	public static final int COM_PLATFORM_ERROR_ACCOUNT_PASSWORD_ERROR = -104;

	/** 超过了VicePhoneNumber的设定最大值 */
	public static final int COM_PLATFORM_ERROR_TOO_MUCH_ACCOUNT_REGISTED = -105;

	// /注册失败
	public static final int COM_PLATFORM_ERROR_REGIST_FAIL = -106;

	// /账号已存在
	public static final int COM_PLATFORM_ERROR_ACCOUNT_HAS_EXIST = -107;

	// /验证账号失败
	public static final int COM_PLATFORM_ERROR_VERIFY_ACCOUNT_FAIL = -108;

	// /用户请求的参数无效
	public static final int COM_PLATFORM_ERROR_PARAMETER_INVALID = -109;

	/**
	 * Ends the unbroken -100 to -110 run of the login block; the block resumes at -113, so no
	 * constant in this class holds -111 or -112.
	 */
	public static final int COM_PLATFORM_ERROR_IGNORE_UPLOAD = -110;

	/**
	 * Shares the PARAMETER_INVALID wording with COM_PLATFORM_ERROR_PARAMETER_INVALID (-109) and is
	 * near COM_PLATFORM_ERROR_PARAM (-5), yet all three are different values; matching one never
	 * catches the others.
	 */
	public static final int COM_PLATFORM_ERROR_PARAMETER_INVALID_ACCOUNT = -113;

	/** token无效,token不存在 **/
	public static final int COM_PLATFORM_ERROR_PARAMETER_TOKEN_INVALID = -114;

	// ---------------------------------------------------------------------------
	// userinfo
	// ---------------------------------------------------------------------------

	// /昵称无效
	public static final int COM_PLATFORM_ERROR_NICKNAME_INVALID = -201;

	// ---------------------------------------------------------------------------
	// password
	// ---------------------------------------------------------------------------
	/** 新密码无效 */
	public static final int COM_PLATFORM_ERROR_NEW_PASSWORD_INVALID = -301;

	/** 原密码无效 */
	public static final int COM_PLATFORM_ERROR_OLD_PASSWORD_INVALID = -302;

	/** 原密码不正确 */
	public static final int COM_PLATFORM_ERROR_OLD_PASSWORD_ERROR = -303;

	// ---------------------------------------------------------------------------
	// phone
	// ---------------------------------------------------------------------------
	/** 已经设置过手机号码 */
	public static final int COM_PLATFORM_ERROR_HAS_SET_PHONE_NUM = -401;

	/** 手机号已经注册绑定或填写 */
	public static final int COM_PLATFORM_ERROR_PHONE_HAS_REGISTED = -402;

	/** 验证码获取频繁 */
	public static final int COM_PLATFORM_ERROR_PHONE_SEND_REPEATED = -403;

	/** 验证码错误 */
	public static final int COM_PLATFORM_ERROR_PHONE_VERIFY_CODE_INVALID = -404;

	// ---------------------------------------------------------------------------
	// truename
	// ---------------------------------------------------------------------------
	/** 真实姓名无效 */
	public static final int COM_PLATFORM_ERROR_TRUE_NAME_INVALID = -501;

	// ---------------------------------------------------------------------------
	// emotion
	// ---------------------------------------------------------------------------
	/** 签名长度过长 */
	public static final int COM_PLATFORM_ERROR_EMOTION_LENGTH_TOO_LONG = -601;

	// /签名内容不合法
	public static final int COM_PLATFORM_ERROR_EMOTION_CONTENT_INVALID = -602;

	// ---------------------------------------------------------------------------
	// permission
	// ---------------------------------------------------------------------------
	/** 权限不足 */
	public static final int COM_PLATFORM_ERROR_PERMISSION_NOT_ENOUGH = -701;

	// ---------------------------------------------------------------------------
	// head
	// ---------------------------------------------------------------------------
	/** 头像拍照或从图库选择的图片过大 */
	public static final int COM_PLATFORM_ERROR_IMAGE_SIZE_TOO_LARGE = -801;

	/** 上传数据有效性检查失败 */
	public static final int COM_PLATFORM_ERROR_IMAGE_DATA_INVALID = -802;

	// ---------------------------------------------------------------------------
	// pic
	// ---------------------------------------------------------------------------
	/** 头像数据没有变化 */
	public static final int COM_PLATFORM_ERROR_PHOTO_NOT_CHANGED = -1001;

	/** 没有自定义头像 */
	public static final int COM_PLATFORM_ERROR_NO_CUSTOM_PHOTO = -1002;

	// ---------------------------------------------------------------------------
	// App
	// ---------------------------------------------------------------------------
	/** 应用不存在 */
	public static final int COM_PLATFORM_ERROR_APP_NOT_EXIST = -2001;

	/** 应用图标数据没有变化 */
	public static final int COM_PLATFORM_ERROR_ICON_NOT_CHANGED = -2002;

	/** 没有自定义应用图标 */
	public static final int COM_PLATFORM_ERROR_NO_CUSTOM_APP_ICON = -2003;

	/** 没有应用图标 */
	public static final int COM_PLATFORM_ERROR_ICON_NO_EXIST = -2004;

	// ---------------------------------------------------------------------------
	// Pay
	// ---------------------------------------------------------------------------
	/** 支付密码错误 */
	public static final int COM_PLATFORM_ERROR_PAY_PASSWORD_ERROR = -3001;

	/** 用户的支付账号没有开通 */
	public static final int COM_PLATFORM_ERROR_PAY_ACCOUNT_NOT_ACTIVED = -3002;

	/** 密码还没有设置 */
	public static final int COM_PLATFORM_ERROR_PAY_PASSWORD_NOT_SET = -3003;

	/** 交易密码未验证 */
	public static final int COM_PLATFORM_ERROR_PAY_PASSWORD_NOT_VERIFY = -4001;

	/** 账户金额不足 */
	public static final int COM_PLATFORM_ERROR_BALANCE_NOT_ENOUGH = -4002;

	/** 交易流水号重复，登入平台时有冲突的场合 */
	public static final int COM_PLATFORM_ERROR_ORDER_SERIAL_DUPLICATE = -4003;

	/** 支付请求已请求 */
	public static final int COM_PLATFORM_ERROR_PAY_REQUEST_SUBMITTED = -4004;

	/** 充值请求已请求 */
	public static final int COM_PLATFORM_ERROR_RECHARGE_REQUEST_SUBMITTED = -4005;

	/** 充值成功 */
	public static final int COM_PLATFORM_ERROR_RECHARGE_SUCCESS = -4006;

	// ---------------------------------------------------------------------------
	// Page
	// ---------------------------------------------------------------------------
	/** 需求的页面不存 */
	public static final int COM_PLATFORM_ERROR_PAGE_REQUIRED_NOT_VALID = -5001;

	// ---------------------------------------------------------------------------
	// SmsGateway
	// ---------------------------------------------------------------------------

	/** 充值的金额不合法 */
	public static final int COM_PLATFORM_ERROR_RECHARGE_MONEY_INVALID = -6001;

	/** 充值的手机号码不合法 */
	public static final int COM_PLATFORM_ERROR_SMS_RECHARGE_ACCOUNT_INVALID = -6002;

	/** 未绑定手机号码导致的验证短信无法下发 */
	public static final int COM_PLATFORM_ERROR_NO_PHONE_NUM = -6003;

	/** 异步支付短信发送成功 */
	public static final int COM_PLATFORM_ERROR_PAY_ASYN_SMS_SENT = -6004;

	// ---------------------------------------------------------------------------
	// Recharge
	// ---------------------------------------------------------------------------

	/** 充值卡号有误 */
	public static final int COM_PLATFORM_ERROR_RECHARGE_CARD_NUMBER_ERROR = -7001;

	/** 充值密码有误 */
	public static final int COM_PLATFORM_ERROR_RECHARGE_CARD_PASSWORD_ERROR = -7002;

	/** 充值卡类型不支持 */
	public static final int COM_PLATFORM_ERROR_RECHARGE_CARD_TYPE_NOT_SUPPORT = -7003;

	// ---------------------------------------------------------------------------
	// User (rela)
	// ---------------------------------------------------------------------------
	/** 对方用户未注册 */
	public static final int COM_PLATFORM_ERROR_USER_NOT_EXIST = -10011;

	/** 未找到该用户对应的好友 */
	public static final int COM_PLATFORM_ERROR_FRIEND_NOT_EXIST = -10012;

	/** 对方用户已经是你好友 */
	public static final int COM_PLATFORM_ERROR_ALREADY_BE_YOUR_FRIEND = -11002;

	/** 留言信息内容超过限制 */
	public static final int COM_PLATFORM_ERROR_NOTE_LENGTH_INVALID = -11003;

	/** 已经达到一个用户最大的好友个数 */
	public static final int COM_PLATFORM_ERROR_ARRIVE_MAX_FRIEND_NUM = -11004;

	// ---------------------------------------------------------------------------
	// Notice (Activity)
	// ---------------------------------------------------------------------------
	/** 活动ID非法 */
	public static final int COM_PLATFORM_ERROR_APP_ID_INVALID = -13001;
	/** 活动分类ID非法 */
	public static final int COM_PLATFORM_ERROR_ACTIVITY_TYPE_INVALID = -13002;

	/** 消息不存在 */
	public static final int COM_PLATFORM_ERROR_MSG_NOT_EXIST = -14001;

	// ---------------------------------------------------------------------------
	// Notice (Msg)
	// ---------------------------------------------------------------------------
	/** 消息内容长度不合法 */
	public static final int COM_PLATFORM_ERROR_CONTENT_LENGTH_INVALID = -15001;

	/** 不允许发送该消息给用户 */
	public static final int COM_PLATFORM_ERROR_NOT_ALLOWED_TO_SEND_MSG = -15002;

	/** 不能发消息给自己 */
	public static final int COM_PLATFORM_ERROR_CAN_NOT_SEND_MSG_TO_SELF = -15003;

	// ---------------------------------------------------------------------------
	// Notice (Other)
	// ---------------------------------------------------------------------------
	/** 客网客户端和平台定义的Client-Tag 不一致 */
	public static final int COM_PLATFORM_ERROR_CLIENT_TAG = -16001;

	/** 无效的命令 ，如果 Command */
	public static final int COM_PLATFORM_ERROR_INVALID_COMMAND_TAG = -16002;

	/** 无效的参数 ，如果 Content */
	public static final int COM_PLATFORM_ERROR_INVALID_CONTENT_TAG = -16003;

	/** 传递的参数数量不够 */
	public static final int COM_PLATFORM_ERROR_CUSTOM_TAG_ARG_NOT_ENOUGH = -16004;

	/** 传递了无效的参数 */
	public static final int COM_PLATFORM_ERROR_CUSTOM_TAG_ARG_NOT_INVALID = -16005;

	// ---------------------------------------------------------------------------
	// Feedback
	// ---------------------------------------------------------------------------
	/** 应用id非法 */
	public static final int COM_PLATFORM_ERROR_FEEDBACK_ID_INVALID = -17001;

	/** 登陆用户超过最大人数 */
	public static final int COM_PLATFORM_ERROR_TOO_MUCH_ACCOUNT_LOGINED = -17002;

	// ---------------------------------------------------------------------------
	// notmatch (untoken)
	// ---------------------------------------------------------------------------
	/** 计费模板需要替换的相关参数缺失或者无效 **/
	public static final int COM_PLATFORM_ERROR_TEMPLATE_PARAMLIST_ERROR = -18002;

	// ---------------------------------------------------------------------------
	// notmatch (untoken)
	// ---------------------------------------------------------------------------
	/** 计费模板ID缺失或者无效 **/
	public static final int COM_PLATFORM_ERROR_TEMPLATE_ID_INVALID = -18001;

	/** 支付失败 **/
	public static final int COM_PLATFORM_ERROR_PAY_FAILURE = -18003;
	/**
	 * Distinct from COM_PLATFORM_ERROR_CANCEL (-12), so code that must treat every cancel result
	 * alike has to list both, since no range groups them. In this -18xxx group -18002 is declared
	 * before -18001, which has no effect on either value.
	 */
	public static final int COM_PLATFORM_ERROR_PAY_CANCEL = -18004; // 取消交易

	// ---------------------------------------------------------------------------
	// LeaderBoard
	// ---------------------------------------------------------------------------

	/** 排行榜不存在 */
	public static final int COM_PLATFORM_ERROR_LEADER_BOARD_NO_EXIST = -19001;

	/** 用户排行榜不存在 */
	public static final int COM_PLATFORM_ERROR_USER_LEADER_BOARD_NO_EXIST = -19002;

	/** 没有好友在玩这个应用 */
	public static final int COM_PLATFORM_ERROR_NO_PLAYING_FRIEND = -19003;

	// ---------------------------------------------------------------------------
	// Achievement
	// ---------------------------------------------------------------------------
	/** 成就不存在 */
	public static final int COM_PLATFORM_ERROR_ACHIEVEMENT_NO_EXIST = -19004;

        // ---------------------------------------------------------------------------
	// Passport
	// ---------------------------------------------------------------------------
	/** 用户没绑定第三方账号 */
	public static final int COM_PLATFORM_ERROR_USER_NO_BIND_3RD_ACCOUNT = -19030;

	/** 累计分享一次且已领取 */
	public static final int COM_PLATFORM_ERROR_CONTENT_SHARE_REPEATED = -19031;

	/** 非法订单 */
	public static final int COM_PLATFORM_ERROR_UNEXIST_ORDER = -19032;

	/** 帮别人支付.但不是当前用户的好友 */
	public static final int COM_PLATFORM_ERROR_PAY_FOR_ANOTHER_NOT_CURRENT_USER = -19033;

	/** 第三方返回未同步到用户为好友列表过 */
	public static final int COM_PLATFORM_ERROR_NOT_FRIEND = -19034;

	/** 好友列表为空 */
	public static final int COM_PLATFORM_ERROR_3RD_ACCOUNT_NO_FRIEND = -19040;

	/** 该第三方账号已绑定(重复绑定) */
	public static final int COM_PLATFORM_ERROR_ALREADY_BIND_3RD_ACCOUNT = -19041;

	/** 该第三方账号已经有平台账号绑定 */
	public static final int COM_PLATFORM_ERROR_3RD_ACCOUNT_HAS_BIND_91ACCOUNT = -19042;

	/** 该平台账号已经有其他第三方id绑定 */
	public static final int COM_PLATFORM_ERROR_ALREADY_BIND_91ACCOUNT = -19043;

	/**
	 * Part of the unbroken -19040 to -19046 run that follows the -19030 to -19034 run; no constant
	 * in this class falls between -19034 and -19040.
	 */
	public static final int COM_PLATFORM_ERROR_3RD_ACCOUNT_LOGIN_INFO_LOSED = -19044;

	/**
	 * Sits inside the same -1904x run as the other 3RD_ACCOUNT codes, so a range test of -19046 <=
	 * code <= -19040 includes it together with COM_PLATFORM_ERROR_3RD_ACCOUNT_NO_FRIEND (-19040).
	 */
	public static final int COM_PLATFORM_ERROR_CANNOT_VERIFY_3RD_ACCOUNT_PASSWORD = -19045;

	/**
	 * The spelling EXECEPTION is part of the field name and callers must reference it exactly as
	 * declared; renaming it breaks their source, while its value -19046 is already inlined into
	 * compiled callers.
	 */
	public static final int COM_PLATFORM_ERROR_3RD_ACCOUNT_BIND_91ACCOUNT_EXECEPTION = -19046;

	/**
	 * The only constant in the -20xxx range, lying between the -19xxx Passport codes and the
	 * -21xxx codes that follow.
	 */
	public static final int COM_PLATFORM_ERROR_INVALID_THIRDSESSIONID = -20001;

	// -----------------------------易联支付------------------------------

	/** 产品类别无效 */
	public static final int COM_PLATFORM_ERROR_INVALID_PRODUCT_CATE = -21001;

	/** 计费类别无效 */
	public static final int COM_PLATFORM_ERROR_INVALID_FEE_TYPE = -21002;

	// ------------------------------手机绑定接口错误码---------------------------------

	/** 信息不存在 */
	public static final int COM_PLATFORM_ERROR_INFO_UNEXISTS = -22001;

	/** 用户于应用绑定的手机不能解绑 */
	public static final int COM_PLATFORM_ERROR_CAN_NOT_UNBIND = -22002;

	/** 前台传入密码不正确 */
	public static final int COM_PLATFORM_ERROR_NOT_MATCH_ACCOUNT = -22003;

	/** 验证码已经发出 */
	public static final int COM_PLATFORM_ERROR_RESEND = -23001;

	/** 验证码过期 */
	public static final int COM_PLATFORM_ERROR_TIME_OUT = -23002;

	/** 使用尚未申请或者已经过期的验证码 登陆平台 */
	public static final int COM_PLATFORM_ERROR_USE_INVIALD = -23003;

	// --------------------打点上传返回码---------------------------
	/** goodsid不存在而导致的返回码， **/
	public static final int COM_PLATFORM_ERROR_GOODS_ID_INVALID = -23004;

	// -----------------------查询余额-------------------
	/** 查询余额失败 */
	public static final int COM_PLATFORM_ERROR_QUERY_BALANCE_FAIL = -24001;

	/** 请求流水号失败 */
	public static final int COM_PLATFORM_ERROR_REQUEST_SERIAL_FAIL = -24002;

	/**
	 * Last of the unbroken -24001 to -24003 run under the balance-query header, although its own
	 * comment ties it to leaving the cashier Activity; a block header does not bound what the
	 * block holds.
	 */
	public static final int COM_PLATFORM_ERROR_EXIT_FROM_RECHARGE = -24003; // 在实际收银台界面中退出Activity

	// 绑定手机号错误码
	public static final int COM_PHONENO_INVALID = -25001;//手机号无效
	/**
	 * The phone-binding codes -25001 to -25013 are consecutive, so a caller can test them as a
	 * group with -25013 <= code <= -25001; widening that range by one also takes in
	 * COM_MAINTENANCE_PLATFORM (-25014).
	 */
	public static final int COM_REBIND = -25002;//手机号已经绑定过
	public static final int COM_HAS_BIND = -25003;//手机号已经别人绑定过
	/**
	 * Distinct from COM_PLATFORM_ERROR_NO_PHONE_NUM (-6003), whose comment also concerns a missing
	 * bound phone number; each must be handled by its own value.
	 */
	public static final int COM_UNBIND_PHONE = -25004;//未绑定手机号
	/**
	 * Described the same way as COM_INCONSISTENT_BRFORE (-25013); the two carry different values,
	 * so a check for one does not match the other.
	 */
	public static final int COM_PHONENO_INCONSISTENT = -25005;//输入的手机号与之前绑定的手机号不一致
	public static final int COM_SMSCODE_ERROR = -25006;//短信验证码获取错误
	/**
	 * Separate from COM_PLATFORM_ERROR_TIME_OUT (-23002), whose comment also concerns an expired
	 * verification code in another block.
	 */
	public static final int COM_SMSCODE_EXPIRED = -25007;//短信验证码已经过期
	public static final int COM_NOT_VERIFIED = -25008;//未验证
	public static final int COM_UN_CONDITION = -25009;//不满足条件绑定
	public static final int COM_LOTTREYED = -25010;//已经领取过
	/**
	 * Separate from COM_PLATFORM_ERROR_PHONE_SEND_REPEATED (-403), whose comment also concerns
	 * sending too often.
	 */
	public static final int COM_SEND_TOO_MORE = -25011;//发送次数过多
	public static final int COM_VIP_CANT_FIND = -25012;//找不到VIP相关信息
	/**
	 * Uses the COM_INCONSISTENT_ prefix that the -2600x guest codes below also use, so the prefix
	 * does not identify a group; go by value.
	 */
	public static final int COM_INCONSISTENT_BRFORE = -25013;//输入的手机号与之前绑定的手机号不一致

	/**
	 * Follows the phone-binding codes in the -25xxx range although its comment concerns platform
	 * maintenance, so the block number alone does not say which feature a code belongs to.
	 */
	public static final int COM_MAINTENANCE_PLATFORM = -25014;//平台进入维护

	// 游客使用未登陆阶段的接口返回码
	public static final int COM_INCONSISTENT_CONTLOGINBYGUEST = -26001;//游客避免登陆
	/**
	 * With -26001 and -26003 it forms the unbroken -26001 to -26003 block the header assigns to
	 * guest use of pre-login interfaces; it is unrelated in value to COM_GUEST_OFFICIAL_SUCCESS
	 * (-31).
	 */
	public static final int COM_INCONSISTENT_UNNEET_OFFICIAL = -26002;//不需要转正
	/**
	 * Last of the -2600x guest block; -26003 has no relation in value to the login block codes
	 * such as COM_PLATFORM_ERROR_PARAMETER_INVALID_ACCOUNT (-113).
	 */
	public static final int COM_INCONSISTENT_UIN_UNVALID = -26003;//uin 不合法

	/**
	 * The -2700x pair and the -2800x pair both carry APP_PROMOTION in their names but sit in
	 * separate thousand blocks, so a test on -27002 to -27001 misses -28001 and -28002.
	 */
	public static final int   COM_APP_PROMOTION_START_PROMOTION_FREQUENCY =-27001;	//app推广开始推广过于频繁
	public static final int   COM_APP_PROMOTION_NO_START_PROMOTION = -27002;	//app推广未开始推广

	public static final int   COM_APP_PROMOTION_CHECK_OAUTH_FAIL = -28001;	//app推广检查权限失败
	public static final int   COM_APP_PROMOTION_CHECK_THIRD_BIND_FAIL = -28002;	//app推广检查第三方绑定失败

	/**
	 * Shares the -2800x block with the APP_PROMOTION check codes above, so a range test over
	 * -28004 to -28001 mixes promotion, charge and authentication results.
	 */
	public static final int   COM_PLATFORM_ERROR_CHARGE_FAILED = -28003; // 充值失败

	/**
	 * Has no ERROR_ in its name, unlike most failure codes here, so searching names for ERROR does
	 * not find it.
	 */
	public static final int COM_PLATFORM_AUTH_FAILURE = -28004;//实名认证失败 家长控制

	/**
	 * Declared after the -28xxx codes but numerically between -7003 and -10011; declaration order
	 * in this class changes neither any value nor switch dispatch.
	 */
	public static final int COM_PLATFORM_ERROR_FORCE_CLOSE = -9990; // 非法关闭

	/**
	 * Consecutive with COM_PLATFORM_ERROR_FORCE_CLOSE (-9990) and the only other constant in the
	 * -999x range, so the pair can be tested with -9991 <= code <= -9990.
	 */
	public static final int COM_PLATFORM_ERROR_ONLINE_CHECK_FAILURE = -9991;//联网检查失败
}
