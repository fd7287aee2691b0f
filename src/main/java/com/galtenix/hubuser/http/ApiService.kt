/*
 * Declares the app's HTTP contract with its backend as a Retrofit interface, grouped by the
 * section comments into login, the video feed, forum circles, the shop, membership, wallet,
 * personal data, orders and a file-token request. Each method maps one POST endpoint and takes a
 * single request object, which is serialized into the body by whatever converter the Retrofit
 * instance is built with. Each method returns an RxJava Observable that emits the reply parsed
 * into the matching bean class. A caller gets an implementation from Retrofit, builds the request
 * object, calls the method and subscribes. The interface holds no state and enforces no order
 * between calls.
 */
package com.galtenix.hubuser.http

import com.galtenix.hubuser.seven.QiNiuTokenBean
import com.galtenix.hubuser.seven.QiNiuTokenBody
import com.galtenix.hubuser.ui.forum.mvp.AllCircleBean
import com.galtenix.hubuser.ui.forum.mvp.bean.AddCircleBean
import com.galtenix.hubuser.ui.forum.mvp.bean.AddPostBean
import com.galtenix.hubuser.ui.forum.mvp.bean.CancelFollowCircleBean
import com.galtenix.hubuser.ui.forum.mvp.bean.CarInfoBean
import com.galtenix.hubuser.ui.forum.mvp.bean.CircleDetailBean
import com.galtenix.hubuser.ui.forum.mvp.bean.CircleInfoBean
import com.galtenix.hubuser.ui.forum.mvp.bean.DelHistoryBean
import com.galtenix.hubuser.ui.forum.mvp.bean.FollowCircleBean
import com.galtenix.hubuser.ui.forum.mvp.bean.LikeCircleBean
import com.galtenix.hubuser.ui.forum.mvp.bean.PostCommentBean
import com.galtenix.hubuser.ui.forum.mvp.bean.PostDetailsBean
import com.galtenix.hubuser.ui.forum.mvp.bean.RealCommentBean
import com.galtenix.hubuser.ui.forum.mvp.bean.RealDetailsBean
import com.galtenix.hubuser.ui.forum.mvp.bean.RealLikesBean
import com.galtenix.hubuser.ui.forum.mvp.bean.RealListBean
import com.galtenix.hubuser.ui.forum.mvp.bean.RealTitleBean
import com.galtenix.hubuser.ui.forum.mvp.bean.ReportBean
import com.galtenix.hubuser.ui.forum.mvp.bean.SearchBean
import com.galtenix.hubuser.ui.forum.mvp.bean.SearchHistoryBean
import com.galtenix.hubuser.ui.forum.mvp.bean.SendCommentBean
import com.galtenix.hubuser.ui.forum.mvp.bean.SendRealCommentBean
import com.galtenix.hubuser.ui.forum.mvp.body.AddCircleBody
import com.galtenix.hubuser.ui.forum.mvp.body.AddPostBody
import com.galtenix.hubuser.ui.forum.mvp.body.AllCircleBody
import com.galtenix.hubuser.ui.forum.mvp.body.CancelFollowCircleBody
import com.galtenix.hubuser.ui.forum.mvp.body.CarInfoBody
import com.galtenix.hubuser.ui.forum.mvp.body.CircleBody
import com.galtenix.hubuser.ui.forum.mvp.body.CircleDetailBody
import com.galtenix.hubuser.ui.forum.mvp.body.CircleInfoBody
import com.galtenix.hubuser.ui.forum.mvp.body.DelHistoryBody
import com.galtenix.hubuser.ui.forum.mvp.body.FollowCircleBody
import com.galtenix.hubuser.ui.forum.mvp.body.LikeCircleBody
import com.galtenix.hubuser.ui.forum.mvp.body.PostCommentBody
import com.galtenix.hubuser.ui.forum.mvp.body.PostDetailsBody
import com.galtenix.hubuser.ui.forum.mvp.body.PostListBody
import com.galtenix.hubuser.ui.forum.mvp.body.RealCommentBody
import com.galtenix.hubuser.ui.forum.mvp.body.RealDetailsBody
import com.galtenix.hubuser.ui.forum.mvp.body.RealLikesBody
import com.galtenix.hubuser.ui.forum.mvp.body.RealListBody
import com.galtenix.hubuser.ui.forum.mvp.body.RealTitleBody
import com.galtenix.hubuser.ui.forum.mvp.body.ReportBody
import com.galtenix.hubuser.ui.forum.mvp.body.SearchBody
import com.galtenix.hubuser.ui.forum.mvp.body.SearchHistoryBody
import com.galtenix.hubuser.ui.forum.mvp.body.SendCommentBody
import com.galtenix.hubuser.ui.forum.mvp.body.SendRealCommentBody
import com.galtenix.hubuser.ui.home.mvp.UserDetailsBean
import com.galtenix.hubuser.ui.home.mvp.bean.AddCommentBean
import com.galtenix.hubuser.ui.home.mvp.bean.BusinessListBean
import com.galtenix.hubuser.ui.home.mvp.bean.CancelFollowBean
import com.galtenix.hubuser.ui.home.mvp.bean.CancelLikeBean
import com.galtenix.hubuser.ui.home.mvp.bean.CircleBean
import com.galtenix.hubuser.ui.home.mvp.bean.DelNoteInfoBean
import com.galtenix.hubuser.ui.home.mvp.bean.DelVideoBean
import com.galtenix.hubuser.ui.home.mvp.bean.FollowInfoBean
import com.galtenix.hubuser.ui.home.mvp.bean.HomeCommentBean
import com.galtenix.hubuser.ui.home.mvp.bean.HomeFollowBean
import com.galtenix.hubuser.ui.home.mvp.bean.LikeBean
import com.galtenix.hubuser.ui.home.mvp.bean.MessageBean
import com.galtenix.hubuser.ui.home.mvp.bean.NearbyBean
import com.galtenix.hubuser.ui.home.mvp.bean.PostListBean
import com.galtenix.hubuser.ui.home.mvp.bean.RecommendBean
import com.galtenix.hubuser.ui.home.mvp.bean.SendVideoBean
import com.galtenix.hubuser.ui.home.mvp.bean.UserDetailsPostBean
import com.galtenix.hubuser.ui.home.mvp.bean.UserDetailsVideoBean
import com.galtenix.hubuser.ui.home.mvp.bean.UserFansBean
import com.galtenix.hubuser.ui.home.mvp.body.AddCommentBody
import com.galtenix.hubuser.ui.home.mvp.body.CancelFollowBody
import com.galtenix.hubuser.ui.home.mvp.body.CancelLikeBody
import com.galtenix.hubuser.ui.home.mvp.body.DelNoteInfoBody
import com.galtenix.hubuser.ui.home.mvp.body.DelVideoBody
import com.galtenix.hubuser.ui.home.mvp.body.FollowInfoBody
import com.galtenix.hubuser.ui.home.mvp.body.HomeCommentBody
import com.galtenix.hubuser.ui.home.mvp.body.HomeFollowBody
import com.galtenix.hubuser.ui.home.mvp.body.LikeBody
import com.galtenix.hubuser.ui.home.mvp.body.NearbyBody
import com.galtenix.hubuser.ui.home.mvp.body.RecommendBody
import com.galtenix.hubuser.ui.home.mvp.body.SendVideoBody
import com.galtenix.hubuser.ui.home.mvp.body.UserDetailsBody
import com.galtenix.hubuser.ui.home.mvp.body.UserDetailsPostBody
import com.galtenix.hubuser.ui.home.mvp.body.UserDetailsVideoBody
import com.galtenix.hubuser.ui.login.mvp.bean.AddVehicleBean
import com.galtenix.hubuser.ui.login.mvp.bean.CodeBean
import com.galtenix.hubuser.ui.login.mvp.bean.DelTruckBean
import com.galtenix.hubuser.ui.login.mvp.bean.InitDataBean
import com.galtenix.hubuser.ui.login.mvp.bean.LoginBean
import com.galtenix.hubuser.ui.login.mvp.bean.RegisterBean
import com.galtenix.hubuser.ui.login.mvp.body.AddVehicleBody
import com.galtenix.hubuser.ui.login.mvp.body.CodeBody
import com.galtenix.hubuser.ui.login.mvp.body.DelTruckBody
import com.galtenix.hubuser.ui.login.mvp.body.InitDataBody
import com.galtenix.hubuser.ui.login.mvp.body.LoginBody
import com.galtenix.hubuser.ui.login.mvp.body.RegisterBody
import com.galtenix.hubuser.ui.mobtech.bean.TencentLoginBean
import com.galtenix.hubuser.ui.mobtech.bean.WeChatLoginBean
import com.galtenix.hubuser.ui.mobtech.body.TencentLoginBody
import com.galtenix.hubuser.ui.mobtech.body.WeChatLoginBody
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.ActivationBean
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.CommentProductBean
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.CommodityOrderDetailsBean
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.CommodityOrderListBean
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.CommodityOrderOutBean
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.CommodityOutOrderBean
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.ConfirmReceiptBean
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.DelCommodityOrderBean
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.RevokeRefundBean
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.SendCommodityOutBean
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.StoreInfoBean
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.ZxingOrderListBean
import com.galtenix.hubuser.ui.order.commodity.mvp.body.ActivationBody
import com.galtenix.hubuser.ui.order.commodity.mvp.body.CommentProductBody
import com.galtenix.hubuser.ui.order.commodity.mvp.body.CommodityOrderDetailsBody
import com.galtenix.hubuser.ui.order.commodity.mvp.body.CommodityOrderListBody
import com.galtenix.hubuser.ui.order.commodity.mvp.body.CommodityOrderOutBody
import com.galtenix.hubuser.ui.order.commodity.mvp.body.CommodityOutOrderBody
import com.galtenix.hubuser.ui.order.commodity.mvp.body.ConfirmReceiptBody
import com.galtenix.hubuser.ui.order.commodity.mvp.body.DelCommodityOrderBody
import com.galtenix.hubuser.ui.order.commodity.mvp.body.RevokeRefundBody
import com.galtenix.hubuser.ui.order.commodity.mvp.body.SendCommodityOutBody
import com.galtenix.hubuser.ui.order.commodity.mvp.body.StoreInfoBody
import com.galtenix.hubuser.ui.order.commodity.mvp.body.ZxingOrderListBody
import com.galtenix.hubuser.ui.order.old.mvp.bean.NewOrderDetailBean
import com.galtenix.hubuser.ui.order.old.mvp.bean.NewOrderListBean
import com.galtenix.hubuser.ui.order.old.mvp.body.NewOrderDetailBody
import com.galtenix.hubuser.ui.order.old.mvp.body.NewOrderListBody
import com.galtenix.hubuser.ui.order.service.mvp.bean.CompleteOrderBean
import com.galtenix.hubuser.ui.order.service.mvp.bean.DelOrderBean
import com.galtenix.hubuser.ui.order.service.mvp.bean.ServiceOrderDetailBean
import com.galtenix.hubuser.ui.order.service.mvp.bean.ServiceOrderListBean
import com.galtenix.hubuser.ui.order.service.mvp.bean.ServiceOrderOutBean
import com.galtenix.hubuser.ui.order.service.mvp.body.CompleteOrderBody
import com.galtenix.hubuser.ui.order.service.mvp.body.DelOrderBody
import com.galtenix.hubuser.ui.order.service.mvp.body.ServiceOrderDetailBody
import com.galtenix.hubuser.ui.order.service.mvp.body.ServiceOrderListBody
import com.galtenix.hubuser.ui.order.service.mvp.body.ServiceOrderOutBody
import com.galtenix.hubuser.ui.shopping.mvp.bean.AddAddressBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.BalanceIntegralBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.BalancePayCommodityBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.BusinessDetailsBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.BusinessServiceBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.BusinessShopDetailsBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.CancelCollectCommodityBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.CancelStoreCollectBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.CollectCommodityBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.CommentBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.CommodityCommentBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.CommodityDetailsBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.CommodityListBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.CommodityTypeBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.CreateProductOrderBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.DoorServiceBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.FaultTypeBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.GoToStoreBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.HomeShoppingBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.InputOrderBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.IntegralDetailsBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.IntegralListBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.IntegralOrderBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.IntegralPayBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.IntegralTypeBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.NewInputOrderBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.SecondBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.SendDoorServiceBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.ServiceBalancePayBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.ServiceCommentBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.ServiceDetailsBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.ServiceTypeBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.ShopBestBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.StoreCollectBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.VehicleInfoBean
import com.galtenix.hubuser.ui.shopping.mvp.body.BalanceIntegralBody
import com.galtenix.hubuser.ui.shopping.mvp.body.BalancePayCommodityBody
import com.galtenix.hubuser.ui.shopping.mvp.body.BusinessDetailsBody
import com.galtenix.hubuser.ui.shopping.mvp.body.BusinessListBody
import com.galtenix.hubuser.ui.shopping.mvp.body.BusinessServiceBody
import com.galtenix.hubuser.ui.shopping.mvp.body.BusinessShopDetailsBody
import com.galtenix.hubuser.ui.shopping.mvp.body.CancelCollectCommodityBody
import com.galtenix.hubuser.ui.shopping.mvp.body.CancelStoreCollectBody
import com.galtenix.hubuser.ui.shopping.mvp.body.CollectCommodityBody
import com.galtenix.hubuser.ui.shopping.mvp.body.CommentBody
import com.galtenix.hubuser.ui.shopping.mvp.body.CommodityCommentBody
import com.galtenix.hubuser.ui.shopping.mvp.body.CommodityDetailsBody
import com.galtenix.hubuser.ui.shopping.mvp.body.CommodityListBody
import com.galtenix.hubuser.ui.shopping.mvp.body.CommodityTypeBody
import com.galtenix.hubuser.ui.shopping.mvp.body.CreateProductOrderBody
import com.galtenix.hubuser.ui.shopping.mvp.body.DoorServiceBody
import com.galtenix.hubuser.ui.shopping.mvp.body.FaultTypeBody
import com.galtenix.hubuser.ui.shopping.mvp.body.GoToStoreBody
import com.galtenix.hubuser.ui.shopping.mvp.body.HomeShoppingBody
import com.galtenix.hubuser.ui.shopping.mvp.body.InputOrderBody
import com.galtenix.hubuser.ui.shopping.mvp.body.IntegralDetailsBody
import com.galtenix.hubuser.ui.shopping.mvp.body.IntegralListBody
import com.galtenix.hubuser.ui.shopping.mvp.body.IntegralOrderBody
import com.galtenix.hubuser.ui.shopping.mvp.body.IntegralTypeBody
import com.galtenix.hubuser.ui.shopping.mvp.body.NewInputOrderBody
import com.galtenix.hubuser.ui.shopping.mvp.body.SecondBody
import com.galtenix.hubuser.ui.shopping.mvp.body.SendDoorServiceBody
import com.galtenix.hubuser.ui.shopping.mvp.body.ServiceBalancePayBody
import com.galtenix.hubuser.ui.shopping.mvp.body.ServiceCommentBody
import com.galtenix.hubuser.ui.shopping.mvp.body.ServiceDetailsBody
import com.galtenix.hubuser.ui.shopping.mvp.body.ServiceTypeBody
import com.galtenix.hubuser.ui.shopping.mvp.body.ShopBestBody
import com.galtenix.hubuser.ui.shopping.mvp.body.StoreCollectBody
import com.galtenix.hubuser.ui.shopping.mvp.body.VehicleInfoBody
import com.galtenix.hubuser.ui.user.mvp.bean.AddBankBean
import com.galtenix.hubuser.ui.user.mvp.bean.BankInfoBean
import com.galtenix.hubuser.ui.user.mvp.bean.BindPhoneBean
import com.galtenix.hubuser.ui.user.mvp.bean.CancellationBean
import com.galtenix.hubuser.ui.user.mvp.bean.ChekCodeBean
import com.galtenix.hubuser.ui.user.mvp.bean.CollectShopBean
import com.galtenix.hubuser.ui.user.mvp.bean.CollectUserCommodityBean
import com.galtenix.hubuser.ui.user.mvp.bean.DelAddressBean
import com.galtenix.hubuser.ui.user.mvp.bean.DelCollectShopBean
import com.galtenix.hubuser.ui.user.mvp.bean.DissolutionBean
import com.galtenix.hubuser.ui.user.mvp.bean.EditAddressBean
import com.galtenix.hubuser.ui.user.mvp.bean.FeedbackBean
import com.galtenix.hubuser.ui.user.mvp.bean.FollowCircleListBean
import com.galtenix.hubuser.ui.user.mvp.bean.FollowUserListBean
import com.galtenix.hubuser.ui.user.mvp.bean.HubDetailBean
import com.galtenix.hubuser.ui.user.mvp.bean.HubListBean
import com.galtenix.hubuser.ui.user.mvp.bean.InvitationBean
import com.galtenix.hubuser.ui.user.mvp.bean.LikesPostBean
import com.galtenix.hubuser.ui.user.mvp.bean.LikesRealBean
import com.galtenix.hubuser.ui.user.mvp.bean.LikesVideoBean
import com.galtenix.hubuser.ui.user.mvp.bean.MessageBannerBean
import com.galtenix.hubuser.ui.user.mvp.bean.MessageCommentBean
import com.galtenix.hubuser.ui.user.mvp.bean.MessageFansBean
import com.galtenix.hubuser.ui.user.mvp.bean.MessageLikesBean
import com.galtenix.hubuser.ui.user.mvp.bean.MyCircleBean
import com.galtenix.hubuser.ui.user.mvp.bean.MyCommentPostBean
import com.galtenix.hubuser.ui.user.mvp.bean.MyCommentRealBean
import com.galtenix.hubuser.ui.user.mvp.bean.MyCommentVideoBean
import com.galtenix.hubuser.ui.user.mvp.bean.MyInvitationBean
import com.galtenix.hubuser.ui.user.mvp.bean.PayPassBean
import com.galtenix.hubuser.ui.user.mvp.bean.RechargeBean
import com.galtenix.hubuser.ui.user.mvp.bean.RechargeOrderBean
import com.galtenix.hubuser.ui.user.mvp.bean.SaveUserBean
import com.galtenix.hubuser.ui.user.mvp.bean.SendCarBean
import com.galtenix.hubuser.ui.user.mvp.bean.SetPasswordBean
import com.galtenix.hubuser.ui.user.mvp.bean.UserAddressBean
import com.galtenix.hubuser.ui.user.mvp.bean.UserHomeBean
import com.galtenix.hubuser.ui.user.mvp.bean.UserIntegralBean
import com.galtenix.hubuser.ui.user.mvp.bean.VideoDetailsBean
import com.galtenix.hubuser.ui.user.mvp.bean.VipBean
import com.galtenix.hubuser.ui.user.mvp.bean.VipOrderBean
import com.galtenix.hubuser.ui.user.mvp.bean.WalletBean
import com.galtenix.hubuser.ui.user.mvp.bean.WithdrawBean
import com.galtenix.hubuser.ui.user.mvp.bean.WithdrawInfoBean
import com.galtenix.hubuser.ui.user.mvp.body.AddAddressBody
import com.galtenix.hubuser.ui.user.mvp.body.AddBankBody
import com.galtenix.hubuser.ui.user.mvp.body.BankInfoBody
import com.galtenix.hubuser.ui.user.mvp.body.BindPhoneBody
import com.galtenix.hubuser.ui.user.mvp.body.CancellationBody
import com.galtenix.hubuser.ui.user.mvp.body.ChekCodeBody
import com.galtenix.hubuser.ui.user.mvp.body.CollectShopBody
import com.galtenix.hubuser.ui.user.mvp.body.CollectUserCommodityBody
import com.galtenix.hubuser.ui.user.mvp.body.DelAddressBody
import com.galtenix.hubuser.ui.user.mvp.body.DelCollectShopBody
import com.galtenix.hubuser.ui.user.mvp.body.DissolutionBody
import com.galtenix.hubuser.ui.user.mvp.body.EditAddressBody
import com.galtenix.hubuser.ui.user.mvp.body.FeedbackBody
import com.galtenix.hubuser.ui.user.mvp.body.FollowCircleListBody
import com.galtenix.hubuser.ui.user.mvp.body.FollowUserListBody
import com.galtenix.hubuser.ui.user.mvp.body.HubDetailBody
import com.galtenix.hubuser.ui.user.mvp.body.HubListBody
import com.galtenix.hubuser.ui.user.mvp.body.InvitationBody
import com.galtenix.hubuser.ui.user.mvp.body.LikesPostBody
import com.galtenix.hubuser.ui.user.mvp.body.LikesRealBody
import com.galtenix.hubuser.ui.user.mvp.body.LikesVideoBody
import com.galtenix.hubuser.ui.user.mvp.body.MessageBannerBody
import com.galtenix.hubuser.ui.user.mvp.body.MessageBody
import com.galtenix.hubuser.ui.user.mvp.body.MyCircleBody
import com.galtenix.hubuser.ui.user.mvp.body.MyCommentPostBody
import com.galtenix.hubuser.ui.user.mvp.body.MyCommentRealBody
import com.galtenix.hubuser.ui.user.mvp.body.MyCommentVideoBody
import com.galtenix.hubuser.ui.user.mvp.body.MyInvitationBody
import com.galtenix.hubuser.ui.user.mvp.body.PayPassBody
import com.galtenix.hubuser.ui.user.mvp.body.RechargeBody
import com.galtenix.hubuser.ui.user.mvp.body.RechargeOrderBody
import com.galtenix.hubuser.ui.user.mvp.body.SaveUserBody
import com.galtenix.hubuser.ui.user.mvp.body.SendCarBody
import com.galtenix.hubuser.ui.user.mvp.body.SetPasswordBody
import com.galtenix.hubuser.ui.user.mvp.body.UserAddressBody
import com.galtenix.hubuser.ui.user.mvp.body.UserFansBody
import com.galtenix.hubuser.ui.user.mvp.body.UserHomeBody
import com.galtenix.hubuser.ui.user.mvp.body.UserIntegralBody
import com.galtenix.hubuser.ui.user.mvp.body.VideoDetailsBody
import com.galtenix.hubuser.ui.user.mvp.body.VipBody
import com.galtenix.hubuser.ui.user.mvp.body.VipOrderBody
import com.galtenix.hubuser.ui.user.mvp.body.WalletBody
import com.galtenix.hubuser.ui.user.mvp.body.WithdrawBody
import com.galtenix.hubuser.ui.user.mvp.body.WithdrawInfoBody
import com.galtenix.hubuser.utils.pay.mvp.bean.CheckPassBean
import com.galtenix.hubuser.utils.pay.mvp.bean.PayOrderBean
import com.galtenix.hubuser.utils.pay.mvp.body.CheckPassBody
import com.galtenix.hubuser.utils.pay.mvp.body.PayOrderBody

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface ApiService {

    /**===================================判断接口==========================================*/
    //手机号获取验证码
    @POST("login/getCode")
    fun code(@Body body: CodeBody): Observable<CodeBean>

    //初始化接口
    @POST("/login/versionInfo")
    fun initData(@Body body: InitDataBody): Observable<InitDataBean>

    //校验验证码
    @POST("login/checkCode")
    fun chekCode(@Body body: ChekCodeBody): Observable<ChekCodeBean>

    //继续完善资料接口
    @POST("login/register")
    fun register(@Body body: RegisterBody): Observable<RegisterBean>

    //手机号密码登录
    @POST("login/login")
    fun login(@Body body: LoginBody): Observable<LoginBean>


    /**===================================用户登录公共接口==========================================*/
    //注销账号
    @POST("login/cancel")
    fun cancellation(@Body body: CancellationBody): Observable<CancellationBean>

    /** ====================================微信登录接口========================================================**/
    //微信登录
    @POST("login/loginByWeChat")
    fun weChatLogin(@Body body: WeChatLoginBody): Observable<WeChatLoginBean>

    //微信绑定手机号码
    @POST("login/weChatByPhone")
    fun weChatPhone(@Body body: WeChatLoginBody): Observable<WeChatLoginBean>


    /** ====================================腾讯登录接口========================================================**/
    //QQ登录
    @POST("login/loginByQQ")
    fun tencentLogin(@Body bodyTencent: TencentLoginBody): Observable<TencentLoginBean>

    //QQ绑定手机号码
    @POST("login/qqByPhone")
    fun tencentPhone(@Body body: TencentLoginBody): Observable<TencentLoginBean>


    /**===================================首页用户==========================================*/
    //主页推荐
    @POST("first/getRecommendVideoInfo")
    fun recommend(@Body body: RecommendBody): Observable<RecommendBean>

    //主页关注
    @POST("first/getFollowVideoInfo")
    fun homeFollow(@Body body: HomeFollowBody): Observable<HomeFollowBean>

    //主页附近
    @POST("first/getNearByVideoInfo")
    fun nearby(@Body body: NearbyBody): Observable<NearbyBean>

    //搜索接口
    @POST("forum/find")
    fun search(@Body body: SearchBody): Observable<SearchBean>

    /**
     * 搜索记录以及历史热点
     */
    @POST("forum/findWord")
    fun searchHistory(@Body body: SearchHistoryBody): Observable<SearchHistoryBean>

    /**
     * Sends DelHistoryBody to forum/delFindWord and parses the reply as DelHistoryBean. It sits
     * next to searchHistory, which reads from the sibling path forum/findWord. Nothing on the
     * client links the two calls: after a delete, what searchHistory returns next is decided
     * entirely by the server. As with every method here, the delete is only sent once the returned
     * Observable is subscribed to.
     */
    @POST("forum/delFindWord")
    fun delHistory(@Body body: DelHistoryBody): Observable<DelHistoryBean>

    //视频详情页面
    @POST("personToolOne/getVideoInfo")
    fun videoDetails(@Body body: VideoDetailsBody): Observable<VideoDetailsBean>

    //获取帖子评论页面
    @POST("first/getCommentInfo")
    fun homeComment(@Body body: HomeCommentBody): Observable<HomeCommentBean>

    //评论点赞接口
    @POST("first/addPraise")
    fun like(@Body body: LikeBody): Observable<LikeBean>

    //取消点赞
    @POST("first/delPraise")
    fun cancelLike(@Body body: CancelLikeBody): Observable<CancelLikeBean>

    //添加关注
    @POST("first/addFollowInfo")
    fun followInfo(@Body body: FollowInfoBody): Observable<FollowInfoBean>

    //取消关注
    @POST("first/delFollowInfo")
    fun cancelFollow(@Body body: CancelFollowBody): Observable<CancelFollowBean>

    //删除视频
    @POST("first/delVideo")
    fun delVideo(@Body body: DelVideoBody): Observable<DelVideoBean>

    //发布视频
    @POST("first/saveVideo")
    fun sendVideo(@Body body: SendVideoBody): Observable<SendVideoBean>

    //添加评论
    @POST("first/addCommentInfo")
    fun addComment(@Body body: AddCommentBody): Observable<AddCommentBean>

    //获取用户信息
    @POST("first/getUserById")
    fun userDetails(@Body body: UserDetailsBody): Observable<UserDetailsBean>

    //获取用户发布的帖子
    @POST("first/getNoteByUserId")
    fun userDetailsPost(@Body body: UserDetailsPostBody): Observable<UserDetailsPostBean>

    //获取用户发布的视频
    @POST("first/getVideoInfoByUserId")
    fun userDetailsVideo(@Body body: UserDetailsVideoBody): Observable<UserDetailsVideoBean>


    //---------------------------------------车友圈-----------------------------------------------------

    //查询所有圈子类型
    @POST("forum/getCircleList")
    fun allCircle(@Body body: AllCircleBody): Observable<AllCircleBean>

    //获取我的关注圈子
    @POST("personToolTwo/myCircleInfo")
    fun myCircle(@Body body: MyCircleBody): Observable<MyCircleBean>

    //获取我的评论
    @POST("personToolTwo/myComment")
    fun myCommentPost(@Body body: MyCommentPostBody): Observable<MyCommentPostBean>

    //获取我的评论
    @POST("personToolTwo/myComment")
    fun myCommentReal(@Body body: MyCommentRealBody): Observable<MyCommentRealBean>

    //获取我的评论
    @POST("personToolTwo/myComment")
    fun myCommentVideo(@Body body: MyCommentVideoBody): Observable<MyCommentVideoBean>

    //获取圈子信息
    @POST("forum/getCircleInfoDetail")
    fun circleInfo(@Body body: CircleInfoBody): Observable<CircleInfoBean>

    //获取帖子
    @POST("forum/getNoteByCircle")
    fun postList(@Body body: PostListBody): Observable<PostListBean>

    //获取推介信息
    @POST("forum/getIndustryInfo")
    fun realList(@Body body: RealListBody): Observable<RealListBean>

    //获取推介类型
    @POST("forum/getIndustryType")
    fun realTitle(@Body body: RealTitleBody): Observable<RealTitleBean>

    //获取圈子详情
    @POST("forum/getCircleDetail")
    fun circleDetail(@Body body: CircleDetailBody): Observable<CircleDetailBean>

    //添加关注圈子
    @POST("forum/addFollowCircleInfo")
    fun followCircle(@Body body: FollowCircleBody): Observable<FollowCircleBean>

    //取消关注圈子
    @POST("forum/delFollowCircleInfo")
    fun cancelFollowCircle(@Body body: CancelFollowCircleBody): Observable<CancelFollowCircleBean>

    //添加帖子信息
    @POST("forum/addNoteInfo")
    fun addPost(@Body body: AddPostBody): Observable<AddPostBean>

    //发布帖子评论
    @POST("forum/saveNoteComment")
    fun sendComment(@Body body: SendCommentBody): Observable<SendCommentBean>

    //发布推介评论
    @POST("forum/saveIndustryComment")
    fun sendRealComment(@Body body: SendRealCommentBody): Observable<SendRealCommentBean>

    //发布举报信息
    @POST("forum/complaint")
    fun report(@Body body: ReportBody): Observable<ReportBean>

    //点赞接口
    @POST("forum/saveNotePraise")
    fun likeCircle(@Body body: LikeCircleBody): Observable<LikeCircleBean>

    //帖子评论详情
    @POST("forum/getNoteComment")
    fun postComment(@Body body: PostCommentBody): Observable<PostCommentBean>

    //推介评论详情
    @POST("forum/getIndustryComment")
    fun realComment(@Body body: RealCommentBody): Observable<RealCommentBean>

    //推介点赞
    @POST("forum/saveIndustryPraise")
    fun realLikes(@Body body: RealLikesBody): Observable<RealLikesBean>

    //帖子详情
    @POST("forum/getNoteDetail")
    fun postDetails(@Body body: PostDetailsBody): Observable<PostDetailsBean>

    //推介详情
    @POST("forum/getIndustryDetail")
    fun realDetails(@Body body: RealDetailsBody): Observable<RealDetailsBean>

    //---------------------------------------商城-----------------------------------------------------

    @POST("shopCenter/getFirstList")
    fun homeShopping(@Body body: HomeShoppingBody): Observable<HomeShoppingBean>

    //门店列表
    @POST("shopCenter/getStorePage")
    fun businessList(@Body body: BusinessListBody): Observable<BusinessListBean>

    //门店详情
    @POST("shopCenter/getStoreById")
    fun businessDetails(@Body body: BusinessDetailsBody): Observable<BusinessDetailsBean>

    //门店商品
    @POST("shopCenter/getStoreProduct")
    fun businessShopDetails(@Body body: BusinessShopDetailsBody): Observable<BusinessShopDetailsBean>

    //门店商品列表
    @POST("shopCenter/getStoreProduct")
    fun commodityList(@Body body: CommodityListBody): Observable<CommodityListBean>

    //门店商品类型
    @POST("shopCenter/getStoreType")
    fun commodityType(@Body body: CommodityTypeBody): Observable<CommodityTypeBean>

    //商品详情
    @POST("shopDetail/getProductDetail")
    fun commodityDetails(@Body body: CommodityDetailsBody): Observable<CommodityDetailsBean>

    //创建商品订单
    @POST("shopDetail/createProductOrder")
    fun createProductOrder(@Body body: CreateProductOrderBody): Observable<CreateProductOrderBean>

    //商品订单支付
    @POST("shopDetail/wetCatPay")
    fun balancePayCommodity(@Body body: BalancePayCommodityBody): Observable<BalancePayCommodityBean>

    //添加商品收藏
    @POST("shopDetail/addProductCollect")
    fun collectCommodity(@Body body: CollectCommodityBody): Observable<CollectCommodityBean>

    //取消收藏
    @POST("shopDetail/delProductCollect")
    fun cancelCollectCommodity(@Body body: CancelCollectCommodityBody): Observable<CancelCollectCommodityBean>

    //商品获取门店服务列表接口
    @POST("shopCenter/getServiceByStore")
    fun businessService(@Body body: BusinessServiceBody): Observable<BusinessServiceBean>

    //门店添加收藏
    @POST("shopCenter/addStoreCollect")
    fun storeCollect(@Body body: StoreCollectBody): Observable<StoreCollectBean>

    //门店取消收藏
    @POST("shopCenter/delStoreCollect")
    fun cancelStoreCollect(@Body body: CancelStoreCollectBody): Observable<CancelStoreCollectBean>

    //推荐商城页面
    @POST("shopCenter/getHotProduct")
    fun shopBest(@Body body: ShopBestBody): Observable<ShopBestBean>

    //积分商品类型
    @POST("shopCenter/getIntegralProductType")
    fun integralType(@Body body: IntegralTypeBody): Observable<IntegralTypeBean>

    //积分商城
    @POST("shopCenter/getIntegralProduct")
    fun integralList(@Body body: IntegralListBody): Observable<IntegralListBean>

    //积分详情
    @POST("shopCenter/getIntegralProductDetail")
    fun integralDetails(@Body body: IntegralDetailsBody): Observable<IntegralDetailsBean>

    //秒杀
    @POST("shopCenter/getSecKillProduct")
    fun second(@Body body: SecondBody): Observable<SecondBean>

    //门店服务类型
    @POST("shopCenter/getServiceTypeByStore")
    fun serviceType(@Body body: ServiceTypeBody): Observable<ServiceTypeBean>

    //上门服务
    @POST("shopService/getUserAndType")
    fun doorService(@Body body: DoorServiceBody): Observable<DoorServiceBean>

    //到店服务
    @POST("shopService/goToStore")
    fun goToStore(@Body body: GoToStoreBody): Observable<GoToStoreBean>

    //车辆信息
    @POST("shopService/getTruckInfo")
    fun vehicleInfo(@Body body: VehicleInfoBody): Observable<VehicleInfoBean>

    //故障列表
    @POST("shopService/getFaultType")
    fun faultType(@Body body: FaultTypeBody): Observable<FaultTypeBean>

    //积分兑换及用积分抵扣
    @POST("shopCenter/createIntegralOrder")
    fun integralOrder(@Body body: IntegralOrderBody): Observable<IntegralOrderBean>

    //积分支付
    @POST("shopCenter/payIntegralOrder")
    fun integralPay(@Body body: IntegralOrderBody): Observable<IntegralPayBean>

    //提交订单
    @POST("shopService/createServiceOrder")
    fun sendDoorService(@Body body: SendDoorServiceBody): Observable<SendDoorServiceBean>

    //订单支付
    @POST("shopService/servicePay")
    fun serviceBalancePay(@Body body: ServiceBalancePayBody): Observable<ServiceBalancePayBean>

    //积分余额支付
    @POST("shopService/servicePay")
    fun balanceIntegral(@Body body: BalanceIntegralBody): Observable<BalanceIntegralBean>

    //评论服务
    @POST("shopService/getCommentByService")
    fun serviceComment(@Body body: ServiceCommentBody): Observable<ServiceCommentBean>

    //评论商品
    @POST("shopDetail/getCommentByProduct")
    fun commodityComment(@Body body: CommodityCommentBody): Observable<CommodityCommentBean>

    //预约检测
    @POST("shopDetail/addExamineOrder")
    fun newInputOrder(@Body body: NewInputOrderBody): Observable<NewInputOrderBean>

    //预约检测
    @POST("shopDetail/getUserByOrder")
    fun inputOrder(@Body body: InputOrderBody): Observable<InputOrderBean>

    //其他支付
    @POST("shopService/servicePay")
    fun payOrder(@Body body: PayOrderBody): Observable<PayOrderBean>

    //余额抵用校验密码
    @POST("shopService/balanceCheck")
    fun checkPass(@Body body: CheckPassBody): Observable<CheckPassBean>

    //门店服务详情接口
    @POST("shopService/getServiceDetail")
    fun serviceDetail(@Body body: ServiceDetailsBody): Observable<ServiceDetailsBean>

    //门店评论
    @POST("shopCenter/getCommentByStore")
    fun comment(@Body body: CommentBody): Observable<CommentBean>

    //获取帖子信息
    @POST("forum/getNoteInfo")
    fun circle(@Body body: CircleBody): Observable<CircleBean>

    //------------------------------------------同城视频--------------------------------------------

    //我喜欢的帖子
    @POST("personToolOne/getNoteByUserId")
    fun likesPost(@Body body: LikesPostBody): Observable<LikesPostBean>

    //我喜欢的视频
    @POST("personToolOne/getVideoByUserId")
    fun likesVideo(@Body body: LikesVideoBody): Observable<LikesVideoBean>

    //我喜欢的推介
    @POST("personToolOne/getIndustryByUserId")
    fun likesReal(@Body body: LikesRealBody): Observable<LikesRealBean>

    //获取用户粉丝
    @POST("personToolOne/getFollow")
    fun userFans(@Body body: UserFansBody): Observable<UserFansBean>

    //删除帖子预览
    @POST("forum/delNoteInfo")
    fun delNoteInfo(@Body body: DelNoteInfoBody): Observable<DelNoteInfoBean>
    //------------------------------------------会员--------------------------------------------

    //我的vip
    @POST("personToolOne/myVip")
    fun vip(@Body body: VipBody): Observable<VipBean>

    //创建会员订单
    @POST("personToolOne/createVipOrder")
    fun vipOrder(@Body body: VipOrderBody): Observable<VipOrderBean>

    //----------------------------------------其他-----------------------------------------------

    //意见反馈
    @POST("personSetUp/addFeedback")
    fun feedback(@Body body: FeedbackBody): Observable<FeedbackBean>

    //邀请
    @POST("personToolThree/invite")
    fun invitation(@Body body: InvitationBody): Observable<InvitationBean>

    //我的邀请
    @POST("personToolThree/myInvite")
    fun myInvitation(@Body body: MyInvitationBody): Observable<MyInvitationBean>

    //获取车辆认证信息
    @POST("personToolThree/getCertification")
    fun carInfo(@Body body: CarInfoBody): Observable<CarInfoBean>

    //提交车辆认证
    @POST("personToolThree/myCertification")
    fun sendCar(@Body body: SendCarBody): Observable<SendCarBean>

    //----------------------------------------个人钱包-----------------------------------------------
    //我的消息
    @POST("personToolOne/getMessageInfo")
    fun message(@Body body: MessageBody): Observable<MessageBean>

    //我的消息列表
    @POST("")
    fun messageBanner(@Body body: MessageBannerBody): Observable<MessageBannerBean>

    //我的消息评论
    @POST("personToolOne/getMessageInfo")
    fun messageComment(@Body body: MessageBody): Observable<MessageCommentBean>

    //我的消息点赞
    @POST("personToolOne/getMessageInfo")
    fun messageLikes(@Body body: MessageBody): Observable<MessageLikesBean>

    //我的消息粉丝
    @POST("personToolOne/getMessageInfo")
    fun messageFans(@Body body: MessageBody): Observable<MessageFansBean>

    //用户积分
    @POST("personWallet/getIntegral")
    fun userIntegral(@Body body: UserIntegralBody): Observable<UserIntegralBean>

    //获取用户钱包
    @POST("personWallet/getUserWallet")
    fun wallet(@Body body: WalletBody): Observable<WalletBean>

    //获取充值档位
    @POST("personWallet/getRechargeList")
    fun recharge(@Body body: RechargeBody): Observable<RechargeBean>

    //创建充值订单
    @POST("personWallet/createRechargeOrder")
    fun rechargeOrder(@Body body: RechargeOrderBody): Observable<RechargeOrderBean>

    //获取用户绑定银行卡
    @POST("personWallet/getBankAndAliPay")
    fun bankInfo(@Body body: BankInfoBody): Observable<BankInfoBean>

    //查询提现信息
    @POST("personWallet/getWithdrawInfo")
    fun withdrawInfo(@Body body: WithdrawInfoBody): Observable<WithdrawInfoBean>

    //提现
    @POST("personWallet/withdraw")
    fun withdraw(@Body body: WithdrawBody): Observable<WithdrawBean>

    //添加银行卡
    @POST("personWallet/addBankInfo")
    fun addBank(@Body body: AddBankBody): Observable<AddBankBean>

    //支付密码校验手机号
    @POST("personSetUp/checkPhone")
    fun payPass(@Body body: PayPassBody): Observable<PayPassBean>

    //完成设置密码
    @POST("personSetUp/setPassword")
    fun setPassword(@Body body: SetPasswordBody): Observable<SetPasswordBean>

    //绑定手机号
    @POST("personSetUp/addPhone")
    fun bindPhone(@Body body: BindPhoneBody): Observable<BindPhoneBean>


    //----------------------------------------个人信息-----------------------------------------------

    //用户地址
    @POST("shopDetail/getAddress")
    fun userAddress(@Body body: UserAddressBody): Observable<UserAddressBean>

    //编辑地址
    @POST("shopDetail/editAddress")
    fun editAddress(@Body body: EditAddressBody): Observable<EditAddressBean>

    //删除地址
    @POST("shopDetail/delAddress")
    fun delAddress(@Body body: DelAddressBody): Observable<DelAddressBean>

    //添加地址
    @POST("shopDetail/addAddress")
    fun addAddress(@Body body: AddAddressBody): Observable<AddAddressBean>

    //保存个人资料
    @POST("personInfo/editUserInfo")
    fun saveUser(@Body body: SaveUserBody): Observable<SaveUserBean>

    //获取个人首页
    @POST("personInfo/getUserInfo")
    fun userHome(@Body body: UserHomeBody): Observable<UserHomeBean>

    //添加车辆
    @POST("login/addTruck")
    fun addVehicle(@Body body: AddVehicleBody): Observable<AddVehicleBean>

    //删除车辆
    @POST("login/delTruck")
    fun delTruck(@Body body: DelTruckBody): Observable<DelTruckBean>

    //----------------------------------------我的车友圈-----------------------------------------------
    //获取用户收藏商品
    @POST("personToolTwo/myCollect")
    fun collectUserCommodity(@Body body: CollectUserCommodityBody): Observable<CollectUserCommodityBean>

    //获取用户收藏门店
    @POST("personToolTwo/myCollect")
    fun collectShop(@Body body: CollectShopBody): Observable<CollectShopBean>

    //删除收藏店铺
    @POST("personToolTwo/delCollect")
    fun delCollectShop(@Body body: DelCollectShopBody): Observable<DelCollectShopBean>

    //获取用户关注用户
    @POST("personToolTwo/myFollow")
    fun followUserList(@Body body: FollowUserListBody): Observable<FollowUserListBean>

    //获取用户关注车友圈
    @POST("personToolTwo/myFollow")
    fun followCircleList(@Body body: FollowCircleListBody): Observable<FollowCircleListBean>

    //添加圈子收藏
    @POST("forum/addCircleInfo")
    fun addCircle(@Body body: AddCircleBody): Observable<AddCircleBean>

    //我的圈子列表
    @POST("personToolThree/getMyHub")
    fun hubList(@Body body: HubListBody): Observable<HubListBean>

    //删除圈子
    @POST("forum/delCircleInfo")
    fun dissolution(@Body body: DissolutionBody): Observable<DissolutionBean>

    //获取圈子详情
    @POST("personToolThree/getMyHubDetail")
    fun hubDetail(@Body body: HubDetailBody): Observable<HubDetailBean>

    //----------------------------------------我的订单-----------------------------------------------
    //用户商品订单列表接口
    @POST("personProductOrder/getProductOrderList")
    fun commodityOrderList(@Body body: CommodityOrderListBody): Observable<CommodityOrderListBean>

    //商品订单详情
    @POST("personProductOrder/getProductOrderDetail")
    fun commodityOrderDetails(@Body body: CommodityOrderDetailsBody): Observable<CommodityOrderDetailsBean>

    //订单详情
    @POST("personProductOrder/getProductOrderDetail")
    fun commodityOrderOut(@Body body: CommodityOrderOutBody): Observable<CommodityOrderOutBean>

    //删除商品订单
    @POST("/personProductOrder/delProductOrder")
    fun delCommodityOrder(@Body body: DelCommodityOrderBody): Observable<DelCommodityOrderBean>

    //撤销订单退款申请接口
    @POST("personProductOrder/revokeRefund")
    fun revokeRefund(@Body body: RevokeRefundBody): Observable<RevokeRefundBean>

    //提交订单退款申请接口
    @POST("personProductOrder/refundProductOrder")
    fun sendCommodityOut(@Body body: SendCommodityOutBody): Observable<SendCommodityOutBean>

    //查询退款信息接口
    @POST("personProductOrder/getRefundInfo")
    fun commodityOutOrder(@Body body: CommodityOutOrderBody): Observable<CommodityOutOrderBean>

    //确认收货
    @POST("personProductOrder/confirmProduct")
    fun confirmReceipt(@Body body: ConfirmReceiptBody): Observable<ConfirmReceiptBean>

    //商品列表二维码
    @POST("personProductOrder/activeList")
    fun zxingOrderList(@Body body: ZxingOrderListBody): Observable<ZxingOrderListBean>

    //商品激活接口
    @POST("personProductOrder/activationProduct")
    fun activation(@Body body: ActivationBody): Observable<ActivationBean>

    //获取门店信息
    @POST("personProductOrder/getActiveStore")
    fun storeInfo(@Body body: StoreInfoBody): Observable<StoreInfoBean>

    //服务订单
    @POST("personServiceOrder/getServiceOrderList")
    fun serviceOrderList(@Body body: ServiceOrderListBody): Observable<ServiceOrderListBean>

    //服务订单详情
    @POST("personServiceOrder/getServiceOrderDetail")
    fun serviceOrderDetail(@Body body: ServiceOrderDetailBody): Observable<ServiceOrderDetailBean>

    //服务订单退款申请
    @POST("personServiceOrder/refundOrder")
    fun sendServiceOrderOut(@Body body: SendCommodityOutBody): Observable<SendCommodityOutBean>

    //删除订单
    @POST("personServiceOrder/delOrder")
    fun delOrder(@Body body: DelOrderBody): Observable<DelOrderBean>

    //查询服务列表退款详情
    @POST("personServiceOrder/getRefundInfo")
    fun serviceOrderOut(@Body body: ServiceOrderOutBody): Observable<ServiceOrderOutBean>

    //撤销退款
    @POST("personServiceOrder/revokeRefund")
    fun revokeServiceOrder(@Body body: RevokeRefundBody): Observable<RevokeRefundBean>

    //评论服务订单
    @POST("personServiceOrder/commentService")
    fun commentServiceOrder(@Body body: CommentProductBody): Observable<CommentProductBean>

    //完工订单
    @POST("personServiceOrder/completeOrder")
    fun completeOrder(@Body body: CompleteOrderBody): Observable<CompleteOrderBean>

    //旧的订单列表
    @POST("personChangeOrder/getChangeOrderList")
    fun newOrderList(@Body body: NewOrderListBody): Observable<NewOrderListBean>

    //旧的订单详情
    @POST("personChangeOrder/getChangeOrderDetail")
    fun newOrderDetail(@Body body: NewOrderDetailBody): Observable<NewOrderDetailBean>

    //旧的订单删除
    @POST("personChangeOrder/delOrder")
    fun delNewOrder(@Body body: DelOrderBody): Observable<DelOrderBean>

    //旧的订单评论
    @POST("personChangeOrder/commentProduct")
    fun commentNewProduct(@Body body: CommentProductBody): Observable<CommentProductBean>

    //旧的订单完工
    @POST("personChangeOrder/completeOrder")
    fun completeNewOrder(@Body body: CompleteOrderBody): Observable<CompleteOrderBean>


    //------------------------------------七牛云---------------------------------------------------
    //七牛云获取token
    @POST("file/getFileToken")
    fun qiNiuToken(@Body body: QiNiuTokenBody): Observable<QiNiuTokenBean>

    //商品评价
    @POST("personProductOrder/commentProduct")
    fun commentProduct(@Body body: CommentProductBody): Observable<CommentProductBean>

}
