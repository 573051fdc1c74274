/*
 * Declares the app's HTTP endpoints as a Retrofit interface, with one method per server call. Most
 * methods are form-encoded POSTs: each @Field argument becomes one name=value pair in the body.
 * The news list is a GET with query parameters, and the image upload is a multipart POST. Each
 * method only returns a Call. Nothing is sent until the caller runs execute or enqueue, and the
 * JSON reply is converted into the bean type named in the Call. RegisterAndPasswordPresenter
 * obtains the implementation through RetrofitUtil.getInstance().getConn() and enqueues the login,
 * SMS and password calls declared here.
 */
package com.evdeto.septembertwonanyueguanjia.conn;

import com.evdeto.septembertwonanyueguanjia.bean.AuthorArticleBean;
import com.evdeto.septembertwonanyueguanjia.bean.AuthorBean;
import com.evdeto.septembertwonanyueguanjia.bean.ClassroomBean;
import com.evdeto.septembertwonanyueguanjia.bean.LoginBean;
import com.evdeto.septembertwonanyueguanjia.bean.NewsBean;
import com.evdeto.septembertwonanyueguanjia.bean.OneBean;
import com.evdeto.septembertwonanyueguanjia.bean.OnePopBean;
import com.evdeto.septembertwonanyueguanjia.bean.QRCodeBean;
import com.evdeto.septembertwonanyueguanjia.bean.PostDetailsBean;
import com.evdeto.septembertwonanyueguanjia.bean.RegisterBean;
import com.evdeto.septembertwonanyueguanjia.bean.RequestionBean;
import com.evdeto.septembertwonanyueguanjia.bean.SuccesBean;
import com.evdeto.septembertwonanyueguanjia.bean.TwoRl1Bean;
import com.evdeto.septembertwonanyueguanjia.bean.TwoRl2Bean;
import com.evdeto.septembertwonanyueguanjia.bean.UpdataBean;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface Conn {


    /**
     * A parameterless GET whose reply becomes OnePopBean. The home list and the three calculator
     * calls below send all values as strings except page, so the caller decides which page number
     * comes first.
     */
    @GET("http://api.loanhelper.example/api/daikuan/TypeList")
    Call<OnePopBean> getTypeList();

    /**
     * 贷款列表
     */
    @FormUrlEncoded
    @POST("http://api.loanhelper.example/api/Daikuan/HomeList")
    Call<OneBean> getHomeList(@Field("range") String range,
                              @Field("term") String term,
                              @Field("loanTagId") String loanTagId,
                              @Field("f") String f,
                              @Field("order") String order,
                              @Field("page") int page
    );


    /*************************
     * two page
     * ************************/

    /**
     * 贷款计算
     */
    @FormUrlEncoded
    @POST("http://api.loanhelper.example/api/daikuan/suan")
    Call<TwoRl1Bean> getRl1(@Field("money") String money,
                            @Field("month") String month,
                            @Field("lv") String lv
    );

    /**
     * 提前还款
     */
    @FormUrlEncoded
    @POST("http://api.loanhelper.example/api/daikuan/calSuan")
    Call<TwoRl2Bean> getRl2(@Field("price") String price,
                            @Field("month") String month,
                            @Field("newlv") String newlv,
                            @Field("per") String per
    );

    /**
     * 房贷
     */
    @FormUrlEncoded
    @POST("http://api.loanhelper.example/api/daikuan/fangSuan")
    Call<TwoRl3Bean> getRl3(@Field("price") String price,
                            @Field("area") String area,
                            @Field("preview") String preview,
                            @Field("month") String month,
                            @Field("lv") String lv
    );

    @GET("http://api.loanhelper.example/api/daikuan/autherList")
    Call<AuthorBean> getAutherList();

    @FormUrlEncoded
    @POST("http://api.loanhelper.example/api/daikuan/autherArticleList")
    Call<AuthorArticleBean> getAutherArticleList(@Field("autherid") int authorid);


    /* user */
    @FormUrlEncoded
    @POST("http://api.loanhelper.example/api/Sms/sendSms")
    Call<QRCodeBean> getQRCoder(@Field("mobile") String mobile,
                                @Field("mode") String mode,
                                @Field("uid") String uid,
                                @Field("key") String key
    );

    /**
     * Sent over https, unlike most calls here. The presenter passes MyApp.APP_TYPE as type and
     * compares the int code in LoginBean with 200.
     */
    @FormUrlEncoded
    @POST("https://api.loanhelper.example/api/user/login")
    Call<LoginBean> getLogin(@Field("phone") String phone,
                             @Field("pwd") String pwd,
                             @Field("type") String type
    );

    /**
     * The Java names differ from the wire names: phone, pwd and type go out as mobile, password
     * and mode. The presenter passes (phone, pwd, APP_TYPE, qrCode) in this order, so swapping
     * positions would send the app type as the code.
     */
    @FormUrlEncoded
    @POST("https://api.loanhelper.example/api/Sms/registered")
    Call<RegisterBean> getRegister(@Field("mobile") String phone,
                                   @Field("password") String pwd,
                                   @Field("mode") String type,
                                   @Field("code") String code
    );

    /**
     * The field order differs from getRegister: code comes before type. requestForgetPassword
     * passes (phone, pwd, qrCode, APP_TYPE) to match.
     */
    @FormUrlEncoded
    @POST("https://api.loanhelper.example/api/user/forgetpwd")
    Call<RegisterBean> getforgetPassword(@Field("phone") String phone,
                                         @Field("pwd") String pwd,
                                         @Field("code") String code,
                                         @Field("type") String type
    );

    /**
     * The token is the only user identifier sent. The reply shares RegisterBean with register and
     * forgot-password, and the presenter shows its data field when the code is 400.
     */
    @FormUrlEncoded
    @POST("https://api.loanhelper.example/api/user/alterpwd")
    Call<RegisterBean> getChangerPassword(@Field("token") String token,
                                          @Field("old_pwd") String oldPwd,
                                          @Field("pwd") String newPwd
    );

    /**
     * Sends the same six fields as getMyAll below, and only the endpoint differs. page and perpage
     * are ints that set the paging window.
     */
    @FormUrlEncoded
    @POST("http://api.loanhelper.example/api/gonggong/getall")
    Call<RequestionBean> getFive(@Field("userid") String userid,
                                 @Field("token") String token,
                                 @Field("type") String type,
                                 @Field("by") String by,
                                 @Field("page") int page,
                                 @Field("perpage") int perpage
    );

    /**
     * Same parameters as getFive, posted to a different path, with the reply parsed the same way
     * into RequestionBean.
     */
    @FormUrlEncoded
    @POST("http://api.loanhelper.example/api/gonggong/getMyAll")
    Call<RequestionBean> getMyAll(@Field("userid") String userid,
                                  @Field("token") String token,
                                  @Field("type") String type,
                                  @Field("by") String by,
                                  @Field("page") int page,
                                  @Field("perpage") int perpage
    );


    /**
     * img is sent as plain text, not as a file. File bytes go only through editImg's multipart
     * part.
     */
    @FormUrlEncoded
    @POST("http://api.loanhelper.example/api/gonggong/setArticle")
    Call<SuccesBean> submit(@Field("username") String username,
                            @Field("img") String img,
                            @Field("userid") String userid,
                            @Field("title") String title,
                            @Field("token") String token,
                            @Field("type") String type,
                            @Field("by") String by
    );

    @Multipart
    @POST("http://api.loanhelper.example/api/Gonggong/editImg")
    Call<UpdataBean> editImg(@Part(value = "id") RequestBody userId,
                             @Part MultipartBody.Part icon
    );

    /**
     * Posts one id field and returns the detail as PostDetailsBean.
     */
    @FormUrlEncoded
    @POST("http://api.loanhelper.example/api/gonggong/getLuntanDetails")
    Call<PostDetailsBean> getLuntanDetails(@Field("id") String id);


    /**
     * Returns RegisterBean, the same code/msg/data shape used by the account calls.
     */
    @FormUrlEncoded
    @POST("http://api.loanhelper.example/api/gonggong/addreply")
    Call<RegisterBean> addreply(@Field("user_id") String user_id,
                                @Field("user") String user,
                                @Field("content") String content,
                                @Field("type") String type,
                                @Field("comment_id") String comment_id,
                                @Field("img") String img);

    /***********
     * news
     ***************/

    @GET("http://api.loanhelper.example/api/Gonggong/getList")
    Call<NewsBean> getNews(@Query("type") String type,
                           @Query("belongto") String belongto,
                           @Query("page") int page
    );

    /**===========课堂==============**/
    @FormUrlEncoded
    @POST("http://lesson.loanhelper.example/api/public/")
    Call<ClassroomBean> getClassroom(@Field("service") String service,
                                     @Field("channel") String channel,
                                     @Field("page") int page
    );


}
