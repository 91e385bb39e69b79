/*
 * Holds the app's network addresses as public static final strings, grouped by feature (login,
 * articles, cases, service providers, goods, activities, red packets, payment, comments, team
 * accounts). Most endpoint constants are built the same way: SERVER is concatenated with a path of
 * the form "/ApiV2/Module/action". IMG_MAIN, the two agreement pages and URL_GET_LOCATION are
 * written out in full instead. The class has no methods or mutable state, so the constants are
 * read directly wherever a request is made. Every initializer is a constant expression, so Java
 * inlines these strings into the classes that use them, and callers must be recompiled after any
 * value here changes. Some names resolve to the same address: URL_GET_MY_PRODUCT_GROUP and
 * URL_GET_MY_GROUP_ORDER both end in sjGetTuanList, and URL_MY_ORDER_ACTIVITY and
 * URL_GET_MY_ACTIVITY_ORDER both end in sjGetMyClaimOrder, so editing one leaves the other
 * unchanged.
 */
package com.fentefen.cnn.constant;

/**
 * 接口地址统一管理
 */

public class ApiService {
    //图片地址
    public static final String IMG_MAIN = "https://images.example";
    public static final String SERVER = "https://backend.example/index.php?s=";
    /**
     * The registration agreement page sits on the same host as SERVER but is written as a full
     * literal. It uses a path-style route (index.php/Home/index/agree1.html) rather than the "?s="
     * form. The page is picked by the key query parameter, so a change to SERVER's host must also
     * be made here by hand.
     */
    public static final String PTOTOCOL_USER = "https://backend.example/index.php/Home/index/agree1.html?key=Agreement_Register";
    /**
     * The privacy policy is a static page on a separate host and does not depend on SERVER or on
     * any other constant in this class.
     */
    public static final String PTOTOCOL_PRIVACY = "https://terms.example/privacy.html";
    //获取手机IP
    public static final String IP_LOCATION = SERVER + "/ApiV2/common/getAddressByIp";
    //查询隐私协议信息
    public static final String URL_PRIVACY_VERSION_UPDATE = SERVER + "/ApiV2/common/checkPrivacyModifyCode";
    //检查版本更新
    public static final String URL_VERSION_UPDATE = SERVER + "/ApiV2/Default/getVersion";
    //地理编码查询（高德）
    public static final String URL_GET_LOCATION = " https://restapi.amap.com/v3/geocode/geo";
    //验证手机号接口
    public static final String URL_SEND_CODE = SERVER + "/ApiV2/Index/sendcode";
    //登录接口
    public static final String URL_LOGIN = SERVER + "/ApiV2/Index/login";
    //三方登录接口
    public static final String URL_THIRD_LOGIN = SERVER + "/ApiV2/Index/thirdlogin";
    //绑定手机号接口
    public static final String URL_BIND_MOBILE = SERVER + "/ApiV2/Index/binding";
    //注册接口
    public static final String URL_REGISTER = SERVER + "/ApiV2/Index/register";
    //创建订单
    public static final String URL_CREADER_PAY_ORDER = SERVER + "/ApiV2/Payment/createOrder";
    //获取用户信息
    public static final String URL_USER_INFO = SERVER + "/ApiV2/Index/getUserInfo";
    //上传用户设备唯一ID
    public static final String URL_UPLOAD_JPUSH_ID = SERVER + "/ApiV2/Index/setRegistrationId";
    //查询消息列表
    public static final String URL_MESSAGE_LIST = SERVER + "/ApiV2/Default/getMassageList";
    //查询消息详情
    public static final String URL_MESSAGE_DETAIL = SERVER + "/ApiV2/Default/getMassage";
    //获取城市列表
    public static final String URL_GET_CITY = SERVER + "/ApiV2/Default/getRegionByname";
    //查询全部区域列表
    public static final String URL_ALL_AREA = SERVER + "/ApiV2/Default/getarea";
    //用户个人信息
    public static final String URL_PERSON_INFO = SERVER + "/ApiV2/Index/getUserHomepage";
    //修改用户信息
    public static final String URL_EDIT_PERSON_INFO = SERVER + "/ApiV2/Index/modify";
    //获取案例风格标签
    public static final String URL_STYLE_TAG_LIST = SERVER + "/ApiV2/Case/getStyle";
    //获取案例局型标签
    public static final String URL_UNIT_TAG_LIST = SERVER + "/ApiV2/Case/getApartment";
    //获取案例面积区间标签
    public static final String URL_AREA_TAG_LIST = SERVER + "/ApiV2/Case/getAreaRange";
    //获取文章分类
    public static final String URL_TAG_LIST = SERVER + "/ApiV2/Article/getTag";
    //获取资讯文章分类
    public static final String URL_TAG_LISTS = SERVER + "/ApiV2/Article/getTagList";
    //查询资讯列表
    public static final String URL_ARTICLE_LIST = SERVER + "/ApiV2/Article/getArticleList";
    //发布资讯
    public static final String URL_ISSUE_ARTICLE = SERVER + "/ApiV2/Article/addArticle";
    //查询个人资讯
    public static final String URL_USER_ARTICLE_LIST = SERVER + "/ApiV2/Article/getUserArticleList";
    //编辑资讯
    public static final String URL_EDIT_ARTICLE = SERVER + "/ApiV2/Article/editArticle";
    //查询资讯详情
    public static final String URL_ARTICLE_DETAIL = SERVER + "/ApiV2/Article/getArticle";
    //查询效果图列表
    public static final String URL_EXAMPLE_LIST = SERVER + "/ApiV2/Case/getCaseList";
    //查询效果图详情
    public static final String URL_EXAMPLE_DETAIL = SERVER + "/ApiV2/Case/getCase";
    //查询个人效果图
    public static final String URL_USER_EXAMPLE_LIST = SERVER + "/ApiV2/Case/getUserCase";
    //查询推荐资讯列表
    public static final String URL_RECOMMENT_ARTICLE_LIST = SERVER + "/ApiV2/Article/getCityRecommendList";
    //获取设计师列表
    public static final String URL_DESIGNER_LIST = SERVER + "/ApiV2/Case/getDesignerList";
    //发布效果图
    public static final String URL_ISSUE_EXAMPLE = SERVER + "/ApiV2/Case/addCase";
    //编辑效果图
    public static final String URL_EDIT_EXAMPLE = SERVER + "/ApiV2/Case/editCase";
    //上传用户背景图
    public static final String URL_UPLOAD_PERSON_COVER = SERVER + "/ApiV2/Index/setUserBackgroundImg";
    //修改密码
    public static final String URL_EDIT_PWD = SERVER + "/ApiV2/Index/changepwd";
    //获取OSS凭证
    public static final String URL_GET_OSS_TOKEN = SERVER + "/ApiV2/Oss/getOssTolen";
    //获取用户的二三级地区
    public static final String URL_GET_CHILD_AREA = SERVER + "/ApiV2/Default/getregion";
    //获取用户实名认证状态
    public static final String URL_USER_AUTHENTICATION_STATUS = SERVER + "/ApiV2/Index/getUserAuthentication";
    //发布实名认证
    public static final String URL_USER_AUTHENTICATION = SERVER + "/ApiV2/Index/userAuthentication";

    //服务商类型列表
    public static final String URL_SERVICE_PROVIDER_TYPE = SERVER + "/ApiV2/Facilitator/getCat";
    //服务商风格列表
    public static final String URL_SERVICE_PROVIDER_GOOD_FIELD = SERVER + "/ApiV2/Facilitator/getTag";
    //服务商服务类型
    public static final String URL_SERVICE_PROVIDER_SERVICE_TYPE = SERVER + "/ApiV2/Facilitator/getService";
    //服务商伙伴入驻
    public static final String URL_SERVICE_IN = SERVER + "/ApiV2/Facilitator/addFacilitator";
    //服务商编辑
    public static final String URL_SERVICE_IN_EDIT = SERVER + "/ApiV2/Facilitator/modifyFacilitator";
    //服务列表
    public static final String URL_SERVICE_PROVIDER_LIST = SERVER + "/ApiV2/Facilitator/getlist";
    //附近服务商列表
    public static final String URL_NEAR_SERVICE_PROVIDER_LIST = SERVER + "/ApiV2/Facilitator/getNearbyFacilitator";
    //服务商详情
    public static final String URL_SERVICE_PROVIDER_DETAIL = SERVER + "/ApiV2/Facilitator/getModify";

    //获取商品分类
    public static final String URL_GOODS_CATEGORY = SERVER + "/ApiV2/Goods/getGoodsCat";
    //获取商品列表
    public static final String URL_GOODS_LIST = SERVER + "/ApiV2/Goods/getGoodsList";
    //发布商品
    public static final String URL_ISSUE_GOODS = SERVER + "/ApiV2/Goods/addGoods";
    //获取商品详情
    public static final String URL_GOODS_DETAIL = SERVER + "/ApiV2/Goods/getGoods";
    //获取商品搭配
    public static final String URL_GET_COLLOCATION = SERVER + "/ApiV2/Default/getCollocation";
    //获取用户发布过的商品
    public static final String URL_USER_GOODS_LIST = SERVER + "/ApiV2/Goods/getUserGoodsList";
    //编辑发布过的商品
    public static final String URL_EDIT_GOODS = SERVER + "/ApiV2/Goods/editGoods";
    //获取用户二三级的缓存地区ID
    public static final String URL_GET_REGION_ID = SERVER + "/ApiV2/Default/getRegionId";
    //查询推荐活动列表
    public static final String URL_GET_RECOMMEND_ACTIVITY = SERVER + "/ApiV2/Activity/getRecommendList";
    //查询推广位广告
    public static final String URL_ADVERT_POSITION = SERVER + "/ApiV2/Advert/getAdvertPosition";
    //商家-查询我的商品
    public static final String URL_GET_MY_PRODUCT_ACTIVITY = SERVER + "/ApiV2/Activity/sjGetClaimList";
    //商家-查询我发布的拼团
    public static final String URL_GET_MY_PRODUCT_GROUP = SERVER + "/ApiV2/Activity/sjGetTuanList";
    //领取订单
    public static final String URL_REN_LING_ACTIVITIES_ACTIVITY = SERVER + "/ApiV2/Activity/sjRenlingCliamOrder";
    //查询生效中服务
    public static final String URL_IN_SERVICE_COST = SERVER + "/ApiV2/Cost/getCostList";
    //查询入驻费用列表
    public static final String URL_VIP_UPGRADE_COST = SERVER + "/ApiV2/Cost/getSettledCostList";
    //查询首页banner
    public static final String URL_GET_ADVERT_ = SERVER + "/ApiV2/Advert/getAdvert";
    //查询某个城市未付款项目
    public static final String URL_GET_WAIT_PAID_INFO = SERVER + "/ApiV2/Payment/getSettledOrder";

    //APP微信支付创建订单
    public static final String URL_WX_PAY_ORDER = SERVER + "/ApiV2/Payment/createOrderByWeiXin";
    //APP支付宝支付创建订单
    public static final String URL_ALI_PAY_ORDER = SERVER + "/ApiV2/Payment/createOrderByAlipay";
    //查询到期时间
    public static final String URL_TOP_SERVICE_EXPIRATION_TIME = SERVER + "/ApiV2/Facilitator/getStickTime";

    //阿里云一键登录
    public static final String URL_ALI_QUICK_LOGIN = SERVER + "/ApiV2/Alilogin/GetMobile";
    //极光一键登录
    public static final String URL_QUICK_LOGIN = SERVER + "/ApiV2/Index/jgLoign";
    //查询协议信息
    public static final String URL_GET_PROTOCOL = SERVER + "/ApiV2/Default/getSetUp";
    //查询快委托预约订单-参与人
    public static final String URL_ORDER_HALL_ACTIVITY = SERVER + "/ApiV2/Activity/sjGetDatingClaimOrder";
    //查询我的订单-砍价
    public static final String URL_MY_ORDER_ACTIVITY = SERVER + "/ApiV2/Activity/sjGetMyClaimOrder";
    //查询我的订单-拼团
    public static final String URL_MY_ORDER_GROUP = SERVER + "/ApiV2/Activity/sjGetMyTuanOrder";
    //查询快委托预约订单-拼团 参与人 以及 团长（砍价和拼团)
    public static final String URL_ORDER_HALL_GROUP_LIST = SERVER + "/ApiV2/Activity/sjGetDatingTuanOrder";
    //查询我的订单-偎人
    public static final String URL_MY_GROUP_MEMBERS = SERVER + "/ApiV2/Activity/sjGetMyTuanTeamList";
    //商家-查询人领活动
    public static final String URL_REN_LING_GROUP_ACTIVITY = SERVER + "/ApiV2/Activity/sjRenlingTuanOrder";
    //查询大厅砍价活动列表
    public static final String URL_ORDER_HALL_ACTIVITY_LIST = SERVER + "/ApiV2/Activity/sjGetDatingClaimList";
    //订单联系
    public static final String URL_GROUP_ORDER_CONTACTED = SERVER + "/ApiV2/Activity/setTuanOrderDispatch";
    //砍价订单联系
    public static final String URL_BUSINESS_ACTIVITY_ORDER_CONTACTED = SERVER + "/ApiV2/Activity/setActivityOrderDispatch";


    //查询商家端消息通知小红点和城市个数
    public static final String URL_GET_MESSAGE_NUM = SERVER + "/ApiV2/Default/getMassageNum";


    //获取参与砍价活动的填写字段
    public static final String URL_GET_JOIN_ACTIVITY_FIELD = SERVER + "/ApiV2/Activity/getClaimFieldList";
    //拼团活动列表
    public static final String URL_GROUP_ACTIVITY_LIST = SERVER + "/ApiV2/Activity/getTuanList";
    //附近的拼团
    public static final String URL_GROUP_NEAR_ACTIVITY_LIST = SERVER + "/ApiV2/Activity/getNearbyTuanTeam";
    //拼团预约
    public static final String URL_QUOTE = SERVER + "/ApiV2/Subscribe/bespoke";
    //获取订单小红点
    public static final String URL_GET_ORDER_RED_DOT = SERVER + "/ApiV2/Index/getOrderNewInfo";

    //获取领取的红包列表
    public static final String URL_GET_OWN_HONG_BAO = SERVER + "/ApiV2/Hongbao/getMyHongbaoList";
    //领取红包
    public static final String URL_LING_QU_HONG_BAO = SERVER + "/ApiV2/Hongbao/signHongbao";
    //商家-查询发包订单
    public static final String URL_MY_ORDER_RED_ENVELOPE = SERVER + "/ApiV2/Hongbao/sjGetHongbaoOrder";
    //获取首页红包列表
    public static final String URL_GET_HONE_HONG_BAO = SERVER + "/ApiV2/Hongbao/getHongbaoList";
    //商家-获取红包记录
    public static final String URL_GET_STORE_HONG_BAO_LIST = SERVER + "/ApiV2/Hongbao/sjGetHongbaoList";
    //商家-购买红包
    public static final String URL_BUY_HONG_BAO = SERVER + "/ApiV2/Hongbao/sjPayHongbao";

    //活动-发布活动
    public static final String URL_ISSUE_ACTIVITY = SERVER + "/ApiV2/Activity/sjAddClaim";


    //活动-查询获取砍价活动详情
    public static final String URL_BUSINESS_ACTIVITY_DETAIL = SERVER + "/ApiV2/Activity/getClaim";


    //活动-发起拼团
    public static final String URL_INITIATE_GROUP_ACTIVITY = SERVER + "/ApiV2/Activity/createTuanTeam";



    //活动-查询获取团详情
    public static final String URL_GROUP_ACTIVITY_DETAIL = SERVER + "/ApiV2/Activity/getTuan";


    //活动-参与砍价
    public static final String URL_JOIN_ACTIVITY = SERVER + "/ApiV2/Activity/joinClaim";


    //活动-发品拼团
    public static final String URL_ISSUE_GROUP_ACTIVITY = SERVER + "/ApiV2/Activity/sjAddTuan";
    //活动-团主列表
    public static final String URL_GROUP_MEMBERS = SERVER + "/ApiV2/Activity/getTeam";
    //活动-参与拼团
    public static final String URL_JOIN_GROUP_ACTIVITY = SERVER + "/ApiV2/Activity/joinTuanTeam";
    //活动-查询热门活动
    public static final String URL_HOT_ACTIVITY_LIST = SERVER + "/ApiV2/Activity/getHotList";
    //新增拼团限制
    public static final String URL_GROUP_THIS_ACTIVITY_LIST = SERVER + "/ApiV2/Activity/getSameTuanTeam";
    //查询人领活动列表
    public static final String URL_BUSINESS_ACTIVITY_LIST = SERVER + "/ApiV2/Activity/getClaimList";
    //查询自己参与的活动
    public static final String URL_GET_OWN_JOIN_BUSINTSS_ACTIVITY = SERVER + "/ApiV2/Activity/getMyActivityJoin";
    //查询我的预约订单
    public static final String URL_GET_OWN_RESERVATION = SERVER + "/ApiV2/Subscribe/getUserSubscribeList";


    //订单获取砍价活动预约
    public static final String URL_BUSINESS_RESERVATION_ORDER = SERVER + "/ApiV2/Subscribe/getDispatchList";



    //订单砍价活动预获取许愿大厅
    public static final String URL_HALL_RESERVATION_ORDER = SERVER + "/ApiV2/Subscribe/GetReceiptHallList";

    //获取我的活动申请记录
    public static final String URL_BUSINESS_ACTIVITY_APPLY_HISTORY = SERVER + "/ApiV2/Activity/sjGetShenqingList";
    //抢单
    public static final String URL_RESERVATION_QIANG_ORDER = SERVER + "/ApiV2/Subscribe/buyDispatch";
    //申请活动
    public static final String URL_BUSINESS_ACTIVITY_APPLY = SERVER + "/ApiV2/Activity/sjAddShenqing";


    //商家-查询砍价订单
    public static final String URL_GET_MY_ACTIVITY_ORDER = SERVER + "/ApiV2/Activity/sjGetMyClaimOrder";
    //商家-查询大厅接单状态
    public static final String URL_ORDER_HALL_ALERT = SERVER + "/ApiV2/Subscribe/cluesAlertWindow";



    //服务商接单
    public static final String URL_BUSINESS_RESERVATION_ORDER_CONTACTED = SERVER + "/ApiV2/Subscribe/setDispatch";
    //商家-查询我的拼团
    public static final String URL_GET_MY_GROUP_ORDER = SERVER + "/ApiV2/Activity/sjGetTuanList";
    //获取某个人的留言
    public static final String URL_GET_MY_LEAVE_MESSAGE = SERVER + "/ApiV2/Comment/getUserCommentsList";
    //点赞
    public static final String URL_PRAISE = SERVER + "/ApiV2/Comment/InsertOrCancelPraise";
    //评论
    public static final String URL_COMMENT = SERVER + "/ApiV2/Comment/InsertCommentByUser";
    //查询文章评论
    public static final String URL_COMMENT_LIST = SERVER + "/ApiV2/Comment/getCommentsListById";
    //回复评论
    public static final String URL_REPLY = SERVER + "/ApiV2/Comment/ReplyComment";
    //关注
    public static final String URL_FOCUS_ON = SERVER + "/ApiV2/Comment/InsertOrCancelFocusOn";
    //收藏案例资讯生活圈
    public static final String URL_COLLECTION = SERVER + "/ApiV2/Comment/InsertOrCancelFavorites";
    //收藏列表
    public static final String URL_COLLECTION_LIST = SERVER + "/ApiV2/Comment/getMyFavoritesList";
    //我的粉丝
    public static final String URL_FANS_LIST = SERVER + "/ApiV2/Comment/getMyFocusUserList";
    //我的關註
    public static final String URL_FOLLOW_LIST = SERVER + "/ApiV2/Comment/getMyFollowUserlist";

    //获取员工账号权限
    public static final String URL_CHILD_ACCOUNT_PERMISSION = SERVER + "/ApiV2/Power/getChildUserPowerList";
    //添加子账号
    public static final String URL_ADD_CHILD_ACCOUNT = SERVER + "/ApiV2/Team/addTeam";
    //删除子账号
    public static final String URL_DELETE_CHILD_ACCOUNT = SERVER + "/ApiV2/Team/delTeam";
    //修改子账号
    public static final String URL_EDIT_CHILD_ACCOUNT = SERVER + "/ApiV2/Team/editTeam";
    //获取子账号列表
    public static final String URL_GET_TEAM_LIST = SERVER + "/ApiV2/Team/getTeamList";
    //获取子账号ID
    public static final String URL_CREATE_CHILD_ACCOUNT_ID = SERVER + "/ApiV2/Team/getTeamAccount";
    //查看单个模块权限
    public static final String URL_GET_CURRENT_PERMISSION = SERVER + "/ApiV2/Power/checkCurrentUserPower";
    //查看单独权限
    public static final String URL_GET_PERMISSION = SERVER + "/ApiV2/Power/getUserPower";
    //获取员工账号职位列表
    public static final String URL_GET_POST = SERVER + "/ApiV2/Team/getPosition";
    //查询权限列表
    public static final String URL_SERVICE_PERMISSION = SERVER + "/ApiV2/Power/getPowerList";

}
