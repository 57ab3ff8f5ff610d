/*
 * Declares the client's HTTP endpoints as a Retrofit service interface: each method ties a
 * relative server path to a request shape and a response type, and Retrofit builds the
 * implementation at runtime. Two methods are GETs with one query parameter each; all the others
 * are POSTs whose body is a caller-built String-to-Object map, so nothing here checks the field
 * names or value types, and the converter configured on the Retrofit instance decides how the map
 * is serialized. Every result is an RxJava 2 Observable of BaseResponse wrapping the expected
 * payload bean, so no request is made until a caller subscribes, and each new subscription makes
 * the request again. Several paths are declared more than once with different payload types, so
 * one endpoint can be decoded into whichever bean fits the caller's case.
 */
package com.ixroto.jiazhengclient.http;

import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.bean.AllCategoryListBean;
import com.ixroto.jiazhengclient.bean.AllCourseListBean;
import com.ixroto.jiazhengclient.bean.BankBean;
import com.ixroto.jiazhengclient.bean.BankDetailBean;
import com.ixroto.jiazhengclient.bean.BankListBean;
import com.ixroto.jiazhengclient.bean.CityListBean;
import com.ixroto.jiazhengclient.bean.CollectCourseListBean;
import com.ixroto.jiazhengclient.bean.CourseDetailBean;
import com.ixroto.jiazhengclient.bean.CourseListBean;
import com.ixroto.jiazhengclient.bean.CourseSearchListBean;
import com.ixroto.jiazhengclient.bean.DabaotehuiBean;
import com.ixroto.jiazhengclient.bean.FuwuyuanBean;
import com.ixroto.jiazhengclient.bean.GetJingWeiDuBean;
import com.ixroto.jiazhengclient.bean.GonggaoDetailBean;
import com.ixroto.jiazhengclient.bean.HomePicBean;
import com.ixroto.jiazhengclient.bean.LevelTypeBean;
import com.ixroto.jiazhengclient.bean.LincuBean;
import com.ixroto.jiazhengclient.bean.LunboListBean;
import com.ixroto.jiazhengclient.bean.MyAddressListBean;
import com.ixroto.jiazhengclient.bean.MyButieListBean;
import com.ixroto.jiazhengclient.bean.MyInfoBean;
import com.ixroto.jiazhengclient.bean.MyJifenListBean;
import com.ixroto.jiazhengclient.bean.MyTixianListBean;
import com.ixroto.jiazhengclient.bean.MyYouhuiquanListBean;
import com.ixroto.jiazhengclient.bean.MyZhangdanFlowListBean;
import com.ixroto.jiazhengclient.bean.NewLincuOrderDetailServerBean;
import com.ixroto.jiazhengclient.bean.NewMyInfoBean;
import com.ixroto.jiazhengclient.bean.NewOrderDetailBean;
import com.ixroto.jiazhengclient.bean.NewOrderDetailServerBean;
import com.ixroto.jiazhengclient.bean.NewXiaoleiListBean;
import com.ixroto.jiazhengclient.bean.OrderDetailBean;
import com.ixroto.jiazhengclient.bean.PaomadengBean;
import com.ixroto.jiazhengclient.bean.PingjiaListBean;
import com.ixroto.jiazhengclient.bean.PriceBean;
import com.ixroto.jiazhengclient.bean.RrderInfoBean;
import com.ixroto.jiazhengclient.bean.SelectPeopleBean;
import com.ixroto.jiazhengclient.bean.SelectedListBean;
import com.ixroto.jiazhengclient.bean.ServerTypeBean;
import com.ixroto.jiazhengclient.bean.ServiceDetailBean;
import com.ixroto.jiazhengclient.bean.ServiceSearchListBean;
import com.ixroto.jiazhengclient.bean.SfscBean;
import com.ixroto.jiazhengclient.bean.ShishiOrderListBean;
import com.ixroto.jiazhengclient.bean.SmallCategoryListBean;
import com.ixroto.jiazhengclient.bean.StringMsgBean;
import com.ixroto.jiazhengclient.bean.SubmitOrderBean;
import com.ixroto.jiazhengclient.bean.UserListBean;
import com.ixroto.jiazhengclient.bean.YanzhengmaBean;
import com.ixroto.jiazhengclient.bean.YouhuiquanListBean;
import com.ixroto.jiazhengclient.bean.YouzhiFuwuBean;
import com.ixroto.jiazhengclient.bean.configBean;
import com.ixroto.jiazhengclient.bean.dbthDetailBean;
import com.ixroto.jiazhengclient.bean.loginBean;
import com.ixroto.jiazhengclient.bean.phoneBean;
import com.ixroto.jiazhengclient.utils.update.updateBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * No path starts with a slash, so Retrofit appends each one to the base URL's own path, and that
 * base URL must end in a slash; if a path were given a leading slash it would replace the base
 * path instead.
 */
public interface ApiUrl {

    /**
     * The value goes into the outTradeNo query string; Retrofit drops a null query value, so a
     * null argument sends the request with no parameter at all. RrderInfoBean is also the payload
     * type of saveDdzf and updaterDingdanStatusCTDJ.
     */
    @GET("f/apix/pay/alipay/addSignature")
    Observable<BaseResponse<RrderInfoBean>> alipay(@Query("outTradeNo") String outTradeNo);
    /**
     * The phone number travels in the URL as a query parameter rather than in a body, and the
     * reply is decoded into YanzhengmaBean.
     */
    @GET("f/api/px/sendTel")
    Observable<BaseResponse<YanzhengmaBean>> sendMessage(@Query("phone") String phone);
    /**
     * First of the Map-body POSTs that make up the rest of the interface; missing or misnamed keys
     * are not caught on the client and only show up in the server's reply.
     */
    @POST("f/api/fw/getFwryByid")
    Observable<BaseResponse<MyInfoBean>> getFwryByid(@Body Map<String, Object> body);
    @POST("f/api/fw/getChiefStatus")
    Observable<BaseResponse<StringMsgBean>> getChiefStatus(@Body Map<String, Object> body);
    /**
     * Payload type Object means only the BaseResponse wrapper is typed; the same holds for every
     * BaseResponse<Object> method below.
     */
    @POST("f/api/fw/saveFwryzz")
    Observable<BaseResponse<Object>> saveFwryzz(@Body Map<String, Object> body);
    @POST("f/api/fw/forgetPassword")
    Observable<BaseResponse<Object>> forgetPassword(@Body Map<String, Object> body);
    @POST("f/api/fw/register")
    Observable<BaseResponse<Object>> register(@Body Map<String, Object> body);
    @POST("f/api/conmmon/baiduOCR")
    Observable<BaseResponse<Object>> ocr(@Body Map<String, Object> body);
    /**
     * The method name differs from the path it posts to (login); the reply is decoded into
     * loginBean.
     */
    @POST("f/api/fw/login")
    Observable<BaseResponse<loginBean>> getLoginToken(@Body Map<String, Object> body);
    @POST("f/api/fw/saveNewChiefStatus")
    Observable<BaseResponse<StringMsgBean>> saveNewChiefStatus(@Body Map<String, Object> body);
    @POST("f/api/fw/updateUserApptype")
    Observable<BaseResponse<Object>> updateUserApptype(@Body Map<String, Object> body);
    @POST("f/api/fw/updateUserSjqx")
    Observable<BaseResponse<Object>> updateUserSjqx(@Body Map<String, Object> body);
    @POST("f/api/fw/saveCard")
    Observable<BaseResponse<Object>> saveCard(@Body Map<String, Object> body);
    @POST("f/api/fw/getCardList")
    Observable<BaseResponse<BankListBean>> getCardList(@Body Map<String, Object> body);
    @POST("f/api/fw/updateCard")
    Observable<BaseResponse<Object>> updateCard(@Body Map<String, Object> body);
    @POST("f/api/fw/updateAppmodel")
    Observable<BaseResponse<Object>> updateAppmodel(@Body Map<String, Object> body);
    @POST("f/api/fw/getUserList")
    Observable<BaseResponse<UserListBean>> getUserList(@Body Map<String, Object> body);
    @POST("f/api/fw/getBank")
    Observable<BaseResponse<BankBean>> getBank(@Body Map<String, Object> body);
    /**
     * The method name differs from its path: getAbout posts to getJzConfig and decodes configBean.
     */
    @POST("f/api/px/getJzConfig")
    Observable<BaseResponse<configBean>> getAbout(@Body Map<String, Object> body);
    @POST("f/api/fw/getJzPicture")
    Observable<BaseResponse<HomePicBean>> getJzPicture(@Body Map<String, Object> body);
    @POST("f/api/px/getTztgList")
    Observable<BaseResponse<PaomadengBean>> getTztgList(@Body Map<String, Object> body);
    @POST("f/api/gz/getQbflList")
    Observable<BaseResponse<AllCategoryListBean>> getQbflList(@Body Map<String, Object> body);
    /**
     * getKcOneList and getKcTwoList post to different paths but share CourseListBean, so both
     * replies must have the same shape.
     */
    @POST("f/api/px/getKcOneList")
    Observable<BaseResponse<CourseListBean>> getKcOneList(@Body Map<String, Object> body);
    @POST("f/api/px/getKcTwoList")
    Observable<BaseResponse<CourseListBean>> getKcTwoList(@Body Map<String, Object> body);
    @POST("f/api/px/getKcById")
    Observable<BaseResponse<CourseDetailBean>> getKcById(@Body Map<String, Object> body);
    @POST("f/api/px/saveKcsc")
    Observable<BaseResponse<Object>> saveKcsc(@Body Map<String, Object> body);
    @POST("f/api/px/getWdscList")
    Observable<BaseResponse<CollectCourseListBean>> getWdscList(@Body Map<String, Object> body);
    @POST("f/api/px/getQbkcList")
    Observable<BaseResponse<AllCourseListBean>> getQbkcList(@Body Map<String, Object> body);
    /**
     * getCityList posts to the getAreaList path.
     */
    @POST("f/api/px/getAreaList")
    Observable<BaseResponse<CityListBean>> getCityList(@Body Map<String, Object> body);
    @POST("f/api/gz/getServerType")
    Observable<BaseResponse<SmallCategoryListBean>> getServerType(@Body Map<String, Object> body);
    /**
     * This path is declared three times, here and in the next two methods, with ServerTypeBean,
     * LincuBean and FuwuyuanBean. The request is the same; Retrofit decodes the reply only into
     * the declared type, so the caller must pick the method whose bean matches what the server
     * returns in that case.
     */
    @POST("f/api/gz/getXqnrByCode")
    Observable<BaseResponse<ServerTypeBean>> getXqnrByCode(@Body Map<String, Object> body);
    /**
     * Same request as getXqnrByCode, decoded as LincuBean.
     */
    @POST("f/api/gz/getXqnrByCode")
    Observable<BaseResponse<LincuBean>> getLincuByCode(@Body Map<String, Object> body);
    /**
     * Same request again, decoded as FuwuyuanBean.
     */
    @POST("f/api/gz/getXqnrByCode")
    Observable<BaseResponse<FuwuyuanBean>> getFuwuyuanByCode(@Body Map<String, Object> body);
    @POST("f/api/gz/getYgjgByCode")
    Observable<BaseResponse<PriceBean>> getYgjgByCode(@Body Map<String, Object> body);
    /**
     * submitOrder posts to the saveLjgm path and returns SubmitOrderBean.
     */
    @POST("f/api/gz/saveLjgm")
    Observable<BaseResponse<SubmitOrderBean>> submitOrder(@Body Map<String, Object> body);
    /**
     * Decodes into RrderInfoBean, the same payload type as the GET alipay call.
     */
    @POST("f/api/gz/saveDdzf")
    Observable<BaseResponse<RrderInfoBean>> saveDdzf(@Body Map<String, Object> body);
    /**
     * getDingdanList, getSsDingdanList and getYjDingdanList hit three paths but share
     * ShishiOrderListBean.
     */
    @POST("f/api/gz/getDingdanList")
    Observable<BaseResponse<ShishiOrderListBean>> getDingdanList(@Body Map<String, Object> body);
    /**
     * getDingdanById and getDdxqById are separate paths with separate beans, OrderDetailBean and
     * NewOrderDetailBean.
     */
    @POST("f/api/gz/getDingdanById")
    Observable<BaseResponse<OrderDetailBean>> getDingdanById(@Body Map<String, Object> body);
    @POST("f/api/gz/getSsDingdanList")
    Observable<BaseResponse<ShishiOrderListBean>> getSsDingdanList(@Body Map<String, Object> body);
    @POST("f/api/gz/getYjDingdanList")
    Observable<BaseResponse<ShishiOrderListBean>> getYjDingdanList(@Body Map<String, Object> body);
    @POST("f/api/gz/getDdxqById")
    Observable<BaseResponse<NewOrderDetailBean>> getDdxqById(@Body Map<String, Object> body);
    /**
     * The fw/getFwDdxqById path is declared twice; this method decodes NewOrderDetailServerBean
     * and the next one decodes NewLincuOrderDetailServerBean from the same request.
     */
    @POST("f/api/fw/getFwDdxqById")
    Observable<BaseResponse<NewOrderDetailServerBean>> getFwDdxqById(@Body Map<String, Object> body);
    @POST("f/api/fw/getFwDdxqById")
    Observable<BaseResponse<NewLincuOrderDetailServerBean>> getFwDdxqById_lincu(@Body Map<String, Object> body);
    @POST("f/api/gz/saveDdpj")
    Observable<BaseResponse<Object>> saveDdpj(@Body Map<String, Object> body);
    @POST("f/api/gj/getGxbbById")
    Observable<BaseResponse<updateBean>> getGxbbById(@Body Map<String, Object> body);
    @POST("f/api/fw/getMyfwList")
    Observable<BaseResponse<SelectedListBean>> getMyfwList(@Body Map<String, Object> body);
    /**
     * upper and lower use separate paths and both return an untyped payload.
     */
    @POST("f/api/fw/upper")
    Observable<BaseResponse<Object>> upper(@Body Map<String, Object> body);
    @POST("f/api/fw/delFuwuById")
    Observable<BaseResponse<Object>> delFuwuById(@Body Map<String, Object> body);
    @POST("f/api/fw/lower")
    Observable<BaseResponse<Object>> lower(@Body Map<String, Object> body);
    @POST("f/api/fw/getZfbtList")
    Observable<BaseResponse<MyButieListBean>> getZfbtList(@Body Map<String, Object> body);
    @POST("f/api/fw/getJfList")
    Observable<BaseResponse<MyJifenListBean>> getJfList(@Body Map<String, Object> body);
    @POST("f/api/gz/getYhjList")
    Observable<BaseResponse<MyYouhuiquanListBean>> getYhjList(@Body Map<String, Object> body);
    /**
     * getDddk and getCTDJDddk post to different paths but share YouhuiquanListBean; the second
     * method's name capitalizes differently from its path getCtdjDddk.
     */
    @POST("f/api/gz/getDddk")
    Observable<BaseResponse<YouhuiquanListBean>> getDddk(@Body Map<String, Object> body);
    @POST("f/api/gz/getCtdjDddk")
    Observable<BaseResponse<YouhuiquanListBean>> getCTDJDddk(@Body Map<String, Object> body);
    @POST("f/api/fw/getZdlsList")
    Observable<BaseResponse<MyZhangdanFlowListBean>> getZdlsList(@Body Map<String, Object> body);
    @POST("f/api/fw/saveTxsq")
    Observable<BaseResponse<Object>> saveTxsq(@Body Map<String, Object> body);
    @POST("f/api/fw/findTxsqList")
    Observable<BaseResponse<MyTixianListBean>> findTxsqList(@Body Map<String, Object> body);
    @POST("f/api/gz/getLevelType")
    Observable<BaseResponse<LevelTypeBean>> getLevelType(@Body Map<String, Object> body);
    @POST("f/api/fw/callPhone")
    Observable<BaseResponse<phoneBean>> callPhone(@Body Map<String, Object> body);
    @POST("f/api/gz/getWddzList")
    Observable<BaseResponse<MyAddressListBean>> getWddzList(@Body Map<String, Object> body);
    @POST("f/api/income/lookTime")
    Observable<BaseResponse<Object>> lookTime(@Body Map<String, Object> body);
    /**
     * The method name oss does not match its path, qiniu/token, and the payload is left untyped as
     * Object.
     */
    @POST("f/api/qiniu/token")
    Observable<BaseResponse<Object>> oss(@Body Map<String, Object> body);
    @POST("f/api/fw/updateFwryxx")
    Observable<BaseResponse<Object>> updateFwryxx(@Body Map<String, Object> body);
    @POST("f/api/gz/getPjDictList")
    Observable<BaseResponse<PingjiaListBean>> getPjDictList(@Body Map<String, Object> body);
    @POST("f/api/fw/getSfscwz")
    Observable<BaseResponse<SfscBean>> getSfscwz(@Body Map<String, Object> body);
    @POST("f/api/px/delKcscByKcId")
    Observable<BaseResponse<Object>> delKcscByKcId(@Body Map<String, Object> body);
    @POST("f/api/gz/updaterDingdanServer")
    Observable<BaseResponse<Object>> updaterDingdanServer(@Body Map<String, Object> body);
    @POST("f/api/gz/saveDingdanServer")
    Observable<BaseResponse<Object>> saveDingdanServer(@Body Map<String, Object> body);
    @POST("f/api/gz/getDingdanServerList")
    Observable<BaseResponse<SelectPeopleBean>> getDingdanServerList(@Body Map<String, Object> body);
    /**
     * updaterDingdanStatus is declared twice; this copy ignores the payload, while
     * updaterDingdanStatusCTDJ below decodes the same reply as RrderInfoBean.
     */
    @POST("f/api/gz/updaterDingdanStatus")
    Observable<BaseResponse<Object>> updaterDingdanStatus(@Body Map<String, Object> body);
    /**
     * Same path and body shape as the previous method, differing only in the payload type Retrofit
     * decodes into.
     */
    @POST("f/api/gz/updaterDingdanStatus")
    Observable<BaseResponse<RrderInfoBean>> updaterDingdanStatusCTDJ(@Body Map<String, Object> body);
    @POST("f/api/gz/getfwxlById")
    Observable<BaseResponse<ServiceDetailBean>> getfwxlById(@Body Map<String, Object> body);
    @POST("f/api/gz/getJsfwByName")
    Observable<BaseResponse<ServiceSearchListBean>> getJsfwByName(@Body Map<String, Object> body);
    @POST("f/api/px/getKcByName")
    Observable<BaseResponse<CourseSearchListBean>> getKcByName(@Body Map<String, Object> body);
    /**
     * getJwd sits under the gz segment and returns GetJingWeiDuBean, while saveJwd posts under fw
     * and returns no typed payload.
     */
    @POST("f/api/gz/getJwd")
    Observable<BaseResponse<GetJingWeiDuBean>> getJwd(@Body Map<String, Object> body);
    @POST("f/api/fw/saveJwd")
    Observable<BaseResponse<Object>> saveJwd(@Body Map<String, Object> body);
    /**
     * The method name delcardById uses a lowercase c; its path is delCardById.
     */
    @POST("f/api/fw/delCardById")
    Observable<BaseResponse<Object>> delcardById(@Body Map<String, Object> body);
    @POST("f/api/fw/getCardById")
    Observable<BaseResponse<BankDetailBean>> getCardById(@Body Map<String, Object> body);
    @POST("f/api/px/getTplbList")
    Observable<BaseResponse<LunboListBean>> getTplbList(@Body Map<String, Object> body);
    @POST("f/api/px/getTztgById")
    Observable<BaseResponse<GonggaoDetailBean>> getTztgById(@Body Map<String, Object> body);
    @POST("f/api/gz/updateMrdzById")
    Observable<BaseResponse<Object>> updateMrdzById(@Body Map<String, Object> body);
    @POST("f/api/gz/saveMyAddress")
    Observable<BaseResponse<Object>> saveMyAddress(@Body Map<String, Object> body);
    /**
     * updateMyAddress posts to the updateMyAddressById path.
     */
    @POST("f/api/gz/updateMyAddressById")
    Observable<BaseResponse<Object>> updateMyAddress(@Body Map<String, Object> body);
    @POST("f/api/gz/deleteMyAddressById")
    Observable<BaseResponse<Object>> deleteMyAddressById(@Body Map<String, Object> body);
    /**
     * getFwglList (px segment) and getYzfwList (gz segment) share YouzhiFuwuBean, so both replies
     * must fit the same shape.
     */
    @POST("f/api/px/getFwglList")
    Observable<BaseResponse<YouzhiFuwuBean>> getFwglList(@Body Map<String, Object> body);
    @POST("f/api/gz/getYzfwList")
    Observable<BaseResponse<YouzhiFuwuBean>> getYzfwList(@Body Map<String, Object> body);
    /**
     * getDbthList and getYyzqList share DabaotehuiBean; getDbthById returns the separate
     * dbthDetailBean.
     */
    @POST("f/api/gz/getDbthList")
    Observable<BaseResponse<DabaotehuiBean>> getDbthList(@Body Map<String, Object> body);
    @POST("f/api/gz/getYyzqList")
    Observable<BaseResponse<DabaotehuiBean>> getYyzqList(@Body Map<String, Object> body);
    @POST("f/api/gz/getDbthById")
    Observable<BaseResponse<dbthDetailBean>> getDbthById(@Body Map<String, Object> body);
    @POST("f/api/gz/getFwxlList")
    Observable<BaseResponse<NewXiaoleiListBean>> getFwxlList(@Body Map<String, Object> body);
    @POST("f/api/gz/updaterQxType")
    Observable<BaseResponse<Object>> updaterQxType(@Body Map<String, Object> body);
    /**
     * Returns NewMyInfoBean, unlike getFwryByid at the top of the interface, which returns
     * MyInfoBean from a different path.
     */
    @POST("f/api/gz/getFwryxxById")
    Observable<BaseResponse<NewMyInfoBean>> getFwryxxById(@Body Map<String, Object> body);

}
