/*
 * Turns each backend action into one method that fills a fresh HttpParams form and posts it
 * through the shared OkGoWrapper, naming the bean class the reply should be parsed into. The
 * parsed result reaches the caller only through the Bean01Callback it passed in, since every
 * method returns void. Most requests go to one endpoint template with a module name such as
 * Public, User, Goods, goods, ShareGoods, Friends, Home, Homepage or Together filled in, and an
 * api_name field picks the action within that module. Calls tied to the current user also attach
 * the token that getToken reads from UserHelper at the moment of the call. The single instance
 * comes from get(), which relies on the nested InstanceHolder.
 */
package com.ralvefen.yiwuhuanwu.net;

import android.support.annotation.Nullable;

import cn.ralvefen.commonlibrary.okgo.OkGoWrapper;
import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;

import com.ralvefen.yiwuhuanwu.helper.UserHelper;
import com.ralvefen.yiwuhuanwu.home.bean.AboutBean;
import com.ralvefen.yiwuhuanwu.home.bean.AddFriendsBean;
import com.ralvefen.yiwuhuanwu.home.bean.BaseBean;
import com.ralvefen.yiwuhuanwu.home.bean.CanyuBean;
import com.ralvefen.yiwuhuanwu.home.bean.ClassBean;
import com.ralvefen.yiwuhuanwu.home.bean.CodeBean;
import com.ralvefen.yiwuhuanwu.home.bean.CollectBean;
import com.ralvefen.yiwuhuanwu.home.bean.CollectListBean;
import com.ralvefen.yiwuhuanwu.home.bean.CommentBean;
import com.ralvefen.yiwuhuanwu.home.bean.CommutativeBean;
import com.ralvefen.yiwuhuanwu.home.bean.DetailBean;
import com.ralvefen.yiwuhuanwu.home.bean.DynamicBeanList;
import com.ralvefen.yiwuhuanwu.home.bean.ExchangBean;
import com.ralvefen.yiwuhuanwu.home.bean.FriendsBeanList;
import com.ralvefen.yiwuhuanwu.home.bean.GoodsCategoryBean;
import com.ralvefen.yiwuhuanwu.home.bean.GoodsDetailBean;
import com.ralvefen.yiwuhuanwu.home.bean.GuideBean;
import com.ralvefen.yiwuhuanwu.home.bean.HomeBannerBean;
import com.ralvefen.yiwuhuanwu.home.bean.IntendBean;
import com.ralvefen.yiwuhuanwu.home.bean.JiaohuanBean;
import com.ralvefen.yiwuhuanwu.home.bean.JoinRecordBean;
import com.ralvefen.yiwuhuanwu.home.bean.MessageBeanData;
import com.ralvefen.yiwuhuanwu.home.bean.MessageBeanList;
import com.ralvefen.yiwuhuanwu.home.bean.MyBlackListBean;
import com.ralvefen.yiwuhuanwu.home.bean.MyCodeBean;
import com.ralvefen.yiwuhuanwu.home.bean.MyCouponBean;
import com.ralvefen.yiwuhuanwu.home.bean.NewFriendsBeanList;
import com.ralvefen.yiwuhuanwu.home.bean.RegisterBean;
import com.ralvefen.yiwuhuanwu.home.bean.ReportBean;
import com.ralvefen.yiwuhuanwu.home.bean.RuleBean;
import com.ralvefen.yiwuhuanwu.home.bean.ShareDetailsBean;
import com.ralvefen.yiwuhuanwu.home.bean.ShareListBean;
import com.ralvefen.yiwuhuanwu.home.bean.SimpleBean;
import com.ralvefen.yiwuhuanwu.home.bean.SoldOutBean;
import com.ralvefen.yiwuhuanwu.home.bean.TitleListBean;
import com.ralvefen.yiwuhuanwu.home.bean.UserInfoBean;
import com.ralvefen.yiwuhuanwu.home.bean.isCouponBean;
import com.ralvefen.yiwuhuanwu.mine.bean.StartEndTimeBean;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.util.List;

/**
 * Holds no request state of its own: each method builds a new HttpParams, so calls made one after
 * another or at the same time never share form fields.
 */
public class NetApi {

    /**
     * Looked up once in the constructor and reused by every request method; being final, the
     * wrapper cannot be swapped after the singleton is built.
     */
    private final OkGoWrapper mOkGoWrapper;

    /**
     * Private, so the only NetApi is the one InstanceHolder creates.
     */
    private NetApi() {
        mOkGoWrapper = OkGoWrapper.instance();
    }

    /**
     * Returns the holder's static field, which the JVM initializes when InstanceHolder is first
     * loaded, on the first get() call. Class initialization runs once even if several threads make
     * that first call together.
     */
    public static NetApi get() {
        return InstanceHolder.sInstance;
    }

    /**
     * Read again on every request instead of being stored in a field, so a token that changes
     * after login or logout is used from the next call on. The value is put into the form as
     * UserHelper returns it, without checks.
     */
    private String getToken() {
        return UserHelper.get().getToken();
    }

    /**
     * Posts an empty form with no api_name and no token to a fixed test endpoint outside the
     * shared template, and parses the reply as RegisterBean.
     */
    public void testEcho(Bean01Callback<RegisterBean> callback){
        HttpParams httpParams = new HttpParams();
        mOkGoWrapper.post("http://test.backend.example/yzshg/Test/testEcho/",httpParams,RegisterBean.class,callback);

    }

    /**
     * Same shape as testEcho, with an empty form and a RegisterBean reply, but it posts to a
     * different fixed test endpoint.
     */
    public void testJson(Bean01Callback<RegisterBean> callback){
        HttpParams httpParams = new HttpParams();
        mOkGoWrapper.post("http://test.backend.example/yzshg/Test/testJson/",httpParams,RegisterBean.class,callback);

    }
    /**
     * Attaches no token. It shares the Public module and the RegisterBean reply type with login,
     * and sends the code field that sendCode's caller is expected to supply.
     */
    public void register(String phone, String password, String code, Bean01Callback<RegisterBean> callback){
        HttpParams httpParams = new HttpParams();
        // Register, sendCode, login and retrievePassword all post to the same Public module, so
        // api_name is the only field that tells these requests apart.
        httpParams.put("api_name", "register");
        httpParams.put("mobile", phone);
        httpParams.put("password", password);
        httpParams.put("code", code);
        // String.format puts the module name into the template's single %s, so "Public" gives the
        // Public module's api path. Every template call differs only in this argument.
        mOkGoWrapper.post(String.format("http://main.backend.example/Wxsite/%s/api", "Public"), httpParams, RegisterBean.class,callback);

    }
    /**
     * Sends only api_name and the mobile number, with no token. The CodeBean reply type is the
     * same one used by several write actions below.
     */
    public void sendCode(String phone, Bean01Callback<CodeBean> callback){
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "sendCode");
        httpParams.put("mobile", phone);

        mOkGoWrapper.post(String.format("http://main.backend.example/Wxsite/%s/api", "Public"), httpParams, CodeBean.class,callback);
    }
    /**
     * Same module and reply type as register, but sends no code, only the mobile number and
     * password.
     */
    public void login(String phone, String password, Bean01Callback<RegisterBean> callback){
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "login");
        httpParams.put("mobile", phone);
        httpParams.put("password", password);

        mOkGoWrapper.post(String.format("http://main.backend.example/Wxsite/%s/api", "Public"), httpParams, RegisterBean.class,callback);

    }
    /**
     * Sends api_name changePwd with the old and new password plus a code, and attaches no token.
     * Every argument is put into the form as given, with no checks here.
     */
    public void retrievePassword(String mobile, String password, String newpassword,
                                             String code,Bean01Callback<CodeBean> callback){
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "changePwd");
        httpParams.put("mobile", mobile);
        httpParams.put("password", password);
        httpParams.put("newpassword", newpassword);
        httpParams.put("code", code);

        mOkGoWrapper.post(String.format("http://main.backend.example/Wxsite/%s/api", "Public"), httpParams, CodeBean.class,callback);

    }
    /**
     * The User module's profile read. The token is the only caller-specific field, so the reply
     * depends on who is logged in, not on any argument.
     */
    public void getInfo(Bean01Callback<UserInfoBean> callback){
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "getInfo");
        httpParams.put("token", getToken());
        mOkGoWrapper.post(String.format("http://main.backend.example/Wxsite/%s/api", "User"), httpParams, UserInfoBean.class,callback);

    }
    /**
     * Sends exactly the same api_name, token and module as goodsCategory. The two methods differ
     * only in the class the reply is parsed into: ClassBean here, GoodsCategoryBean there.
     */
    public void classification(Bean01Callback<ClassBean> callback){
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "goods_category");
        httpParams.put("token", getToken());
        mOkGoWrapper.post(String.format("http://main.backend.example/Wxsite/%s/api", "Goods"), httpParams, ClassBean.class,callback);

    }
    /**
     * Home module request carrying the token. The reply is parsed as HomeBannerBean.
     */
    public void homeBanner(Bean01Callback<HomeBannerBean> callback){
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "homeBanner");
        httpParams.put("token", getToken());
        mOkGoWrapper.post(String.format("http://main.backend.example/Wxsite/%s/api", "Home"), httpParams, HomeBannerBean.class,callback);

    }
    /**
     * Attaches no token. The page comes from the caller and size is fixed at 10, so each call asks
     * for one batch of up to ten entries, parsed as ExchangBean like homeSearch.
     */
    public void homeRcommend(String type,int page,Bean01Callback<ExchangBean> callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "homeRcommend");
        httpParams.put("type", type);
        httpParams.put("page", page);
        httpParams.put("size", 10);
        mOkGoWrapper.post(String.format("http://main.backend.example/Wxsite/%s/api", "Together"), httpParams, ExchangBean.class,callback);

    }
    /**
     * The twin of classification, with the same request fields but a GoodsCategoryBean reply.
     */
    public void goodsCategory(Bean01Callback<GoodsCategoryBean> callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "goods_category");
        httpParams.put("token", getToken());
        mOkGoWrapper.post(String.format("http://main.backend.example/Wxsite/%s/api", "Goods"), httpParams, GoodsCategoryBean.class,callback);

    }
    /**
     * Search in the same Together module as homeRcommend, with the same ExchangBean reply and
     * fixed size of 10. Coordinates, both category ids and the page arrive as strings and are sent
     * unchanged. No token is attached.
     */
    public void homeSearch(String type,String lng,String lat,String classOneid,String classTwoid
            ,String page,Bean01Callback<ExchangBean> callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "homeSearch");
        httpParams.put("type", type);
        httpParams.put("lng", lng);
        httpParams.put("page", page);
        httpParams.put("size", 10);
        httpParams.put("lat", lat);
        httpParams.put("classOneid", classOneid);
        httpParams.put("classTwoid", classTwoid);
        mOkGoWrapper.post(String.format("http://main.backend.example/Wxsite/%s/api", "Together"), httpParams, ExchangBean.class,callback);

    }
    //图片集，标题，一级分类，二级分类，共享地址，纬度，经度，领取时间, 配送方式  内容
    public void release(List<File> imglist, String title,
                                     String stair_goods_type,String second_goods_type,
                                     String address,double lat,double lng,
                                     String activity_time,String mailing_method,
                                     String content,Bean01Callback<CodeBean> callback) {
        // Multipart post for a share item in the ShareGoods module. The images, title, two
        // category ids, address, coordinates, time, mailing method and content all go into one
        // form, and the reply is a CodeBean.
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "issueShareGoods");
        httpParams.put("token", getToken());
        // putFileParams adds every file in imglist under the one key img[]. The trailing brackets
        // are the common form convention for sending several values under one name so that they
        // are read as an array.
        httpParams.putFileParams("img[]",imglist);

        httpParams.put("title", title);
        httpParams.put("stair_goods_type", stair_goods_type);
        httpParams.put("second_goods_type",second_goods_type);
        httpParams.put("address", address);
        // The coordinates are doubles here, while homeSearch takes them as strings. HttpParams'
        // numeric overload turns them into form values.
        httpParams.put("lat", lat);
        httpParams.put("lng", lng);
        httpParams.put("activity_time", activity_time);
        httpParams.put("mailing_method", mailing_method);
        httpParams.put("content", content);
        mOkGoWrapper.post(String.format("http://main.backend.example/Wxsite/%s/api", "ShareGoods"), httpParams, CodeBean.class,callback);

    }

    /**
     * Same upload shape as release, but it posts goods_add to the lowercase goods module, a
     * different spelling from the Goods module used by classification. The category keys are
     * cat_id_1 and cat_id_2, and it sends a price instead of a time and mailing method.
     */
    public void releaseExchange(List<File> imglist, String title,
                                  String stair_goods_type,String second_goods_type,
                                  String address,double lat,double lng,
                                   String price,
                                  String content,Bean01Callback<CodeBean> callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "goods_add");
        httpParams.put("token", getToken());
        httpParams.putFileParams("img[]",imglist);
        httpParams.put("title", title);
        httpParams.put("cat_id_1", stair_goods_type);
        httpParams.put("cat_id_2",second_goods_type);
        httpParams.put("address", address);
        httpParams.put("lat", lat);
        httpParams.put("lng", lng);
        httpParams.put("price", price);
        httpParams.put("content", content);
        mOkGoWrapper.post(String.format("http://main.backend.example/Wxsite/%s/api", "goods"), httpParams, CodeBean.class,callback);

    }

    /**
     * Updates the profile in the User module. The text fields are put on every call, while each
     * image file is added only when it is non-null.
     */
    public void updateUser(String nickName, @Nullable String sex, String age,String sign,
                           @Nullable File image, @Nullable File user_background_img,Bean01Callback<CodeBean> callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "updateUser");
        httpParams.put("token", getToken());
        httpParams.put("nickname", nickName);
        // sex is marked @Nullable but is still put under its key unconditionally. The form
        // receives whatever value was passed.
        httpParams.put("sex", sex);
        httpParams.put("age",age);
        // The sign argument goes out under the key region.
        httpParams.put("region", sign);
        // The null check means a missing image leaves the image key out of the request entirely,
        // so the request never carries an empty file entry. The background image below follows the
        // same rule.
        if(image != null){
            httpParams.put("image", image);
        }
        if(user_background_img != null){
            httpParams.put("user_background_img", user_background_img);
        }
        mOkGoWrapper.post(String.format("http://main.backend.example/Wxsite/%s/api", "User"), httpParams, CodeBean.class,callback);

    }
    public void guide(Bean01Callback<GuideBean> callback)//首页
    {
        // Sends only api_name to the Home module, with no token. The reply is parsed as GuideBean.
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "guide");
        mOkGoWrapper.post(String.format("http://main.backend.example/Wxsite/%s/api", "Home"), httpParams, GuideBean.class,callback);
    }

    /**
     * The page comes in as a string and is paired with the key pagesize fixed at 20. This differs
     * from the size key used by the Together, Friends and goods list calls.
     */
    public void myParticipant(String status,String page,Bean01Callback<CanyuBean> callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "myParticipant");
        httpParams.put("token", getToken());
        httpParams.put("status", status);
        httpParams.put("page",page);
        httpParams.put("pagesize", 20);
        mOkGoWrapper.post(String.format("http://main.backend.example/Wxsite/%s/api", "ShareGoods"), httpParams, CanyuBean.class,callback);

    }

    //我的兑换码
    public void myCode(String share_id,Bean01Callback<MyCodeBean> callback) {
        // Asks the ShareGoods module for the current user's code tied to one share_id. The reply
        // is MyCodeBean.
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "myCode");
        httpParams.put("token", getToken());
        httpParams.put("share_id", share_id);
        mOkGoWrapper.post(String.format("http://main.backend.example/Wxsite/%s/api", "ShareGoods"), httpParams, MyCodeBean.class,callback);

    }

    //获取评论
    public void getComment(Bean01Callback<CommentBean> callback) {
        // The request carries only api_name, with no token and no item id. Nothing in it depends
        // on the caller or on a particular share.
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "getcomment");
        mOkGoWrapper.post(String.format("http://main.backend.example/Wxsite/%s/api", "ShareGoods"), httpParams, CommentBean.class,callback);

    }
    //确认收货
    public void aboutCinfirmReceipt(String share_id,String comment_id,Bean01Callback<BaseBean> callback) {
        // Sends a share_id together with a comment_id, both as given. The reply is a plain
        // BaseBean.
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "aboutCinfirmReceipt");
        httpParams.put("token", getToken());
        httpParams.put("share_id", share_id);
        httpParams.put("comment_id",comment_id);
        mOkGoWrapper.post(String.format("http://main.backend.example/Wxsite/%s/api", "ShareGoods"), httpParams, BaseBean.class,callback);

    }
    //负反馈
    public void negativeFeedback(String share_id,Bean01Callback<BaseBean> callback) {
        // Carries only the token and the share_id. The reply is a BaseBean, like the other
        // ShareGoods write actions that are not code-bearing.
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "negativeFeedback");
        httpParams.put("token", getToken());
        httpParams.put("share_id", share_id);
        mOkGoWrapper.post(String.format("http://main.backend.example/Wxsite/%s/api", "ShareGoods"), httpParams, BaseBean.class,callback);

    }
    //参与详情
    public void participantDetails(String share_id,Bean01Callback<DetailBean> callback) {
        // Detail read for one share_id. The reply is parsed as DetailBean.
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "participantDetails");
        httpParams.put("token", getToken());
        httpParams.put("share_id", share_id);
        mOkGoWrapper.post(String.format("http://main.backend.example/Wxsite/%s/api", "ShareGoods"), httpParams, DetailBean.class,callback);

    }
    //参与活动，报名截止与领取时间
    public void share_end_time(String share_id,Bean01Callback<StartEndTimeBean> callback) {
        // Same token and share_id fields as participantDetails. The reply is parsed as
        // StartEndTimeBean from the mine package.
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "share_end_time");
        httpParams.put("token", getToken());
        httpParams.put("share_id", share_id);
        mOkGoWrapper.post(String.format("http://main.backend.example/Wxsite/%s/api", "ShareGoods"), httpParams, StartEndTimeBean.class,callback);

    }

    //参与记录，分页
    public void participantList(String share_id,int page,Bean01Callback<JoinRecordBean> callback) {
        // Here the page is an int, while in myParticipant it is a string. Both send pagesize 20,
        // so page 3 covers entries 41 to 60 if the server counts pages from 1.
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "participantList");
        httpParams.put("token", getToken());
        httpParams.put("share_id", share_id);
        httpParams.put("page", page);
        httpParams.put("pagesize", 20);
        mOkGoWrapper.post(String.format("http://main.backend.example/Wxsite/%s/api", "ShareGoods"), httpParams, JoinRecordBean.class,callback);

    }
    //参与交换详情
    public void participantShareDetails(String share_id,Bean01Callback<ShareDetailsBean> callback) {
        // Third ShareGoods read keyed by the token and share_id. The reply is parsed as
        // ShareDetailsBean.
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "participantShareDetails");
        httpParams.put("token", getToken());
        httpParams.put("share_id", share_id);
        mOkGoWrapper.post(String.format("http://main.backend.example/Wxsite/%s/api", "ShareGoods"), httpParams, ShareDetailsBean.class,callback);

    }
    //参与活动优惠劵列表
    public void myCoupon(Bean01Callback<MyCouponBean> callback) {
        // Coupon list for the current user. It carries no share_id, unlike isCoupon.
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "myCoupon");
        httpParams.put("token", getToken());

        mOkGoWrapper.post(String.format("http://main.backend.example/Wxsite/%s/api", "ShareGoods"), httpParams, MyCouponBean.class,callback);

    }
    //优惠劵判断
    public void isCoupon(String share_id,Bean01Callback<isCouponBean> callback) {
        // Per-share check in the ShareGoods module. The reply is isCouponBean.
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "isCoupon");
        httpParams.put("token", getToken());
        httpParams.put("share_id",share_id);

        mOkGoWrapper.post(String.format("http://main.backend.example/Wxsite/%s/api", "ShareGoods"), httpParams, isCouponBean.class,callback);

    }
    //立即参与
    public void ImmediatelyParticipation(String share_id, String coupon_id,Bean01Callback<BaseBean> callback) {
        // Joins a share, optionally applying a coupon. The reply is a BaseBean.
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "ImmediatelyParticipation");
        httpParams.put("token", getToken());
        httpParams.put("share_id",share_id);
        // An empty coupon_id leaves the field out of the form, so callers pass an empty string to
        // join without a coupon. Comparing ignoring case against the empty string is the same as
        // an emptiness test, and a null coupon_id throws NullPointerException here before any
        // request is built.
        if(!coupon_id.equalsIgnoreCase("")) {
            httpParams.put("coupon_id", coupon_id);
        }
        mOkGoWrapper.post(String.format("http://main.backend.example/Wxsite/%s/api", "ShareGoods"), httpParams, BaseBean.class,callback);

    }
    //下架的物品
    public void getgoodsList(Bean01Callback<SoldOutBean> callback) {
        // Reads the current user's goods from the lowercase goods module. The reply is
        // SoldOutBean.
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "getgoodsList");
        httpParams.put("token", getToken());
        mOkGoWrapper.post(String.format("http://main.backend.example/Wxsite/%s/api", "goods"), httpParams, SoldOutBean.class,callback);

    }
    //规则
    public void useRule(Bean01Callback<RuleBean> callback) {
        // Sends api_name heap to the Home module with no token. The reply is parsed as RuleBean.
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "heap");
        mOkGoWrapper.post(String.format("http://main.backend.example/Wxsite/%s/api", "Home"), httpParams, RuleBean.class,callback);

    }
    //好友详情
    public void getFriendInfo(String friendId,Bean01Callback<AddFriendsBean> callback) {
        // The friend's id goes under the key fid. The reply type AddFriendsBean is also used by
        // findFriends.
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "friend_info");
        httpParams.put("token", getToken());
        httpParams.put("fid", friendId);
        mOkGoWrapper.post(String.format("http://main.backend.example/Wxsite/%s/api", "Friends"), httpParams, AddFriendsBean.class,callback);

    }

    //好友列表
    public void getFriendList(String page,Bean01Callback<FriendsBeanList> callback) {
        // The page is a string and size is fixed at 100, so one call returns at most one batch of
        // 100 friends.
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "getfriend_list");
        httpParams.put("token", getToken());
        httpParams.put("page", page);
        // An int here, whereas verificationFriends sends the same size as the string "100".
        httpParams.put("size", 100);
        mOkGoWrapper.post(String.format("http://main.backend.example/Wxsite/%s/api", "Friends"), httpParams, FriendsBeanList.class,callback);

    }

    //搜索好友
    public void findFriends(String content,Bean01Callback<AddFriendsBean> callback) {
        // The search text goes under the key name. No page or size is sent.
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "get_user_list");
        httpParams.put("token", getToken());
        httpParams.put("name", content);
        mOkGoWrapper.post(String.format("http://main.backend.example/Wxsite/%s/api", "Friends"), httpParams, AddFriendsBean.class,callback);

    }

    //添加好友
    public void addFriends(String userId,Bean01Callback<SimpleBean> callback) {
        // note is sent as an empty string on every call, so callers cannot attach a message
        // through this method.
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "friend_add");
        httpParams.put("token", getToken());
        httpParams.put("to_friend_user_id", userId);
        httpParams.put("note", "");
        mOkGoWrapper.post(String.format("http://main.backend.example/Wxsite/%s/api", "Friends"), httpParams, SimpleBean.class,callback);

    }

    //验证好友
    public void verificationFriends(Bean01Callback<NewFriendsBeanList> callback) {
        // page is fixed at 1, so only the first batch of up to 100 entries is ever requested. Its
        // api_name getfriendlist differs from getFriendList's getfriend_list only by the
        // underscore.
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "getfriendlist");
        httpParams.put("token", getToken());
        httpParams.put("page", 1);
        httpParams.put("size", "100");
        mOkGoWrapper.post(String.format("http://main.backend.example/Wxsite/%s/api", "Friends"), httpParams, NewFriendsBeanList.class,callback);

    }

    //通过好友验证
    public void passFriend(String userId,Bean01Callback<SimpleBean> callback) {
        // is_pass is the constant "1", and no method shown sends any other value for friend_edit.
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "friend_edit");
        httpParams.put("token", getToken());
        httpParams.put("friend_id", userId);
        httpParams.put("is_pass", "1");
        mOkGoWrapper.post(String.format("http://main.backend.example/Wxsite/%s/api", "Friends"), httpParams, SimpleBean.class,callback);

    }

    //举报原因列表
    public void getAdviceReason(Bean01Callback<ReportBean> callback) {
        // Lists report reasons from the Friends module. adviceFriend later sends a reason under
        // the key advice.
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "advice_list");
        httpParams.put("token", getToken());
        mOkGoWrapper.post(String.format("http://main.backend.example/Wxsite/%s/api", "Friends"), httpParams, ReportBean.class,callback);

    }

    //举报
    public void adviceFriend(String id, String reason, Bean01Callback<SimpleBean> callback) {
        // Posts the reported user's id as fid and the reason text as advice, both unchanged.
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "advice_friend");
        httpParams.put("token", getToken());
        httpParams.put("fid", id);
        httpParams.put("advice", reason);
        mOkGoWrapper.post(String.format("http://main.backend.example/Wxsite/%s/api", "Friends"), httpParams, SimpleBean.class,callback);

    }

    //设置备注
    public void remarkFriend(String id, String name, Bean01Callback<SimpleBean> callback) {
        // Sets a remark for fid by sending the new name under the key name.
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "remark_friend");
        httpParams.put("token", getToken());
        httpParams.put("fid", id);
        httpParams.put("name", name);
        mOkGoWrapper.post(String.format("http://main.backend.example/Wxsite/%s/api", "Friends"), httpParams, SimpleBean.class,callback);

    }

    //删除好友或者加入黑名单
    public void blackFriend(String id, String type, Bean01Callback<SimpleBean> callback) {
        // One api_name, black_list, serves this action. The caller's type string decides what the
        // server does, and this method passes it through unchecked.
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "black_list");
        httpParams.put("token", getToken());
        httpParams.put("id", id);
        httpParams.put("type", type);
        mOkGoWrapper.post(String.format("http://main.backend.example/Wxsite/%s/api", "Friends"), httpParams, SimpleBean.class,callback);

    }

    //朋友圈
    public void getFriendCircle(String page, Bean01Callback<DynamicBeanList> callback) {
        // Paged feed with the page as a string and size fixed at 10. The reply type
        // DynamicBeanList is shared with getDynamicContent.
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "friends_circle");
        httpParams.put("token", getToken());
        httpParams.put("page", page);
        httpParams.put("size", 10);
        mOkGoWrapper.post(String.format("http://main.backend.example/Wxsite/%s/api", "Friends"), httpParams, DynamicBeanList.class,callback);

    }

    //交换列表
    public void exchangeLists(int page,int size,Bean01Callback<JiaohuanBean> callback) {
        // The caller sets both page and size, unlike the fixed-size lists. Posts goodsList to the
        // lowercase goods module.
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "goodsList");
        httpParams.put("token", getToken());
        httpParams.put("page", page);
        httpParams.put("size", size);
        mOkGoWrapper.post(String.format("http://main.backend.example/Wxsite/%s/api", "goods"), httpParams, JiaohuanBean.class,callback);

    }

    //分享列表
    public void shareList(int page,int size,Bean01Callback<ShareListBean> callback) {
        // Same caller-set paging as exchangeLists, but against ShareGoods. The reply is
        // ShareListBean.
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "shareList");
        httpParams.put("token", getToken());
        httpParams.put("page", page);
        httpParams.put("size", size);
        mOkGoWrapper.post(String.format("http://main.backend.example/Wxsite/%s/api", "ShareGoods"), httpParams, ShareListBean.class,callback);
    }

    //取消分享
    public void cancelShare(String share_id, Bean01Callback<CodeBean> callback) {
        // Sends api_name cancel with the share_id. The reply is a CodeBean.
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "cancel");
        httpParams.put("token", getToken());
        httpParams.put("share_id", share_id);
        mOkGoWrapper.post(String.format("http://main.backend.example/Wxsite/%s/api", "ShareGoods"), httpParams, CodeBean.class,callback);
    }

    //切换状态
    public void goods_update_status(String goods_id, int status, Bean01Callback<CodeBean> callback) {
        // status is an int and is sent unchanged alongside goods_id. No range is enforced here.
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "goods_update_status");
        httpParams.put("token", getToken());
        httpParams.put("goods_id", goods_id);
        httpParams.put("status", status);
        mOkGoWrapper.post(String.format("http://main.backend.example/Wxsite/%s/api", "goods"), httpParams, CodeBean.class, callback);
    }

    //动态详情
    public void getDynamicContent(String id, int page, Bean01Callback<DynamicBeanList> callback) {
        // Same reply type and fixed size of 10 as getFriendCircle, but narrowed to one user_id,
        // with the page as an int.
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "friends_dynamic");
        httpParams.put("token", getToken());
        httpParams.put("user_id", id);
        httpParams.put("page", page);
        httpParams.put("size", 10);
        mOkGoWrapper.post(String.format("http://main.backend.example/Wxsite/%s/api", "Friends"), httpParams, DynamicBeanList.class, callback);
    }

    //消息详情
    public void getMessageContent(String id, Bean01Callback<MessageBeanData> callback) {
        // Fetches one message by id. The reply is MessageBeanData.
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "sys_message_info");
        httpParams.put("token", getToken());
        httpParams.put("id", id);
        mOkGoWrapper.post(String.format("http://main.backend.example/Wxsite/%s/api", "Friends"), httpParams, MessageBeanData.class, callback);
    }

    //消息列表
    public void getMessageList(Bean01Callback<MessageBeanList> callback) {
        // Carries only the token, with no page or size, so the server decides how many messages
        // come back.
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "sys_message");
        httpParams.put("token", getToken());
        mOkGoWrapper.post(String.format("http://main.backend.example/Wxsite/%s/api", "Friends"), httpParams, MessageBeanList.class, callback);
    }

    //重新编辑
    public void editExchange(List<File> imglist, String title,
                             String stair_goods_type, String second_goods_type,
                             String address, double lat, double lng,
                             String price,
                             String content, String goodsId, Bean01Callback<CodeBean> callback) {
        // Mirrors releaseExchange field for field, adding goods_id and using api_name
        // goods_update. The images in imglist are sent again under img[] as part of the edit.
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "goods_update");
        httpParams.put("token", getToken());
        httpParams.putFileParams("img[]", imglist);
        httpParams.put("title", title);
        httpParams.put("cat_id_1", stair_goods_type);
        httpParams.put("cat_id_2", second_goods_type);
        httpParams.put("address", address);
        httpParams.put("lat", lat);
        httpParams.put("lng", lng);
        httpParams.put("price", price);
        httpParams.put("content", content);
        httpParams.put("goods_id", goodsId);
        mOkGoWrapper.post(String.format("http://main.backend.example/Wxsite/%s/api", "goods"), httpParams, CodeBean.class, callback);
    }

    //意见反馈
    public void feedback(String contactWay,String problem, Bean01Callback<CodeBean> callback) {
        // The contact detail goes under the key contact and the text under the key content, in the
        // User module.
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "feedback");
        httpParams.put("token", getToken());
        httpParams.put("contact", contactWay);
        httpParams.put("content",problem);
        mOkGoWrapper.post(String.format("http://main.backend.example/Wxsite/%s/api", "User"), httpParams, CodeBean.class, callback);
    }

    //关于
    public void getAbout(Bean01Callback<AboutBean> callback) {
        // A Public-module call that attaches the token, unlike register, sendCode, login and
        // retrievePassword.
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "getAbout");
        httpParams.put("token", getToken());
        mOkGoWrapper.post(String.format("http://main.backend.example/Wxsite/%s/api", "Public"), httpParams, AboutBean.class, callback);
    }

    //我的黑名单列表
    public void info_black_list(Bean01Callback<MyBlackListBean> callback) {
        // Page 1 with size 99999 asks for the whole list in a single request, unless it holds more
        // than 99999 entries.
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "info_black_list");
        httpParams.put("token", getToken());
        httpParams.put("page", 1);
        httpParams.put("size", 99999);
        mOkGoWrapper.post(String.format("http://main.backend.example/Wxsite/%s/api", "Friends"), httpParams, MyBlackListBean.class, callback);
    }

    //收藏列表
    public void collectList(int type, Bean01Callback<CollectListBean> callback) {
        // Uses the same single-page, size 99999 pattern, filtered by an int type, in the Homepage
        // module.
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "collectList");
        httpParams.put("token", getToken());
        httpParams.put("page", 1);
        httpParams.put("type", type);
        httpParams.put("size", 99999);
        mOkGoWrapper.post(String.format("http://main.backend.example/Wxsite/%s/api", "Homepage"), httpParams, CollectListBean.class, callback);
    }

    //删除收藏
    public void delCollect(String collectid, Bean01Callback<CodeBean> callback) {
        // The caller's collectid is sent under the key collect_id.
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "delCollect");
        httpParams.put("token", getToken());
        httpParams.put("collect_id", collectid);
        mOkGoWrapper.post(String.format("http://main.backend.example/Wxsite/%s/api", "Homepage"), httpParams, CodeBean.class, callback);
    }

    //添加收藏
    public void addCollect(String type, String goodsId, String userId, Bean01Callback<BaseBean> callback) {
        // Sends type, goods_id and user_id together, each as given. This method does not decide
        // which of them matters for a given type.
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "addCollect");
        httpParams.put("token", getToken());
        httpParams.put("type", type);
        httpParams.put("goods_id", goodsId);
        httpParams.put("user_id", userId);
        mOkGoWrapper.post(String.format("http://main.backend.example/Wxsite/%s/api", "Homepage"), httpParams, BaseBean.class, callback);
    }

    //物品详情
    public void goodsDetail(String goodsId, Bean01Callback<GoodsDetailBean> callback) {
        // Posts goods_detail with goods_id to the lowercase goods module. The reply is
        // GoodsDetailBean.
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "goods_detail");
        httpParams.put("token", getToken());
        httpParams.put("goods_id", goodsId);
        mOkGoWrapper.post(String.format("http://main.backend.example/Wxsite/%s/api", "goods"), httpParams, GoodsDetailBean.class, callback);
    }

    //足迹
    public void history(Bean01Callback<CollectBean> callback) {
        // Carries only the token. The reply is parsed as CollectBean, not the CollectListBean used
        // by collectList.
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "history");
        httpParams.put("token", getToken());
        mOkGoWrapper.post(String.format("http://main.backend.example/Wxsite/%s/api", "Homepage"), httpParams, CollectBean.class, callback);
    }

    //意向标题的搜索
    public void titleList(String title, Bean01Callback<TitleListBean> callback) {
        // Title search in the Together module with no token. The text goes under title.
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "titleList");
        httpParams.put("title", title);
        mOkGoWrapper.post(String.format("http://main.backend.example/Wxsite/%s/api", "Together"), httpParams, TitleListBean.class, callback);
    }

    //我的交换传过来的意向
    public void commutative(int page, int size, Bean01Callback<CommutativeBean> callback) {
        // Posts to a literal path equal to the template with Friends filled in. It sends api_name
        // intend, while the method named intend sends Commutative, so each method's api_name is
        // the other's name.
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "intend");
        httpParams.put("token", getToken());
        httpParams.put("page", page);
        httpParams.put("size", size);
        mOkGoWrapper.post("http://main.backend.example/Wxsite/Friends/api", httpParams, CommutativeBean.class, callback);
    }

    //意向
    public void intend(int page, int size, String goods_id, Bean01Callback<IntendBean> callback) {
        // Same path and caller-set paging as commutative, adding goods_id. The reply is
        // IntendBean.
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "Commutative");
        httpParams.put("token", getToken());
        httpParams.put("goods_id", goods_id);
        httpParams.put("page", page);
        httpParams.put("size", size);
        mOkGoWrapper.post("http://main.backend.example/Wxsite/Friends/api", httpParams, IntendBean.class, callback);
    }

    //发消息匹配
    public void sendhx(String active_hx_name, String passive_hx_name, String active_goods_id, String passive_goods_id, String user_id, Bean01Callback<BaseBean> callback) {
        // A Public-module call with the token. The two hx names, the two goods ids and user_id are
        // sent unchanged, in the order given.
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "sendhx");
        httpParams.put("token", getToken());
        httpParams.put("active_hx_name",active_hx_name );
        httpParams.put("passive_hx_name",passive_hx_name );
        httpParams.put("active_goods_id",active_goods_id );
        httpParams.put("passive_goods_id",passive_goods_id );
        httpParams.put("user_id",user_id );
        mOkGoWrapper.post("http://main.backend.example/Wxsite/Public/api", httpParams, BaseBean.class, callback);
    }

    //删除消息
    public void sys_message_del(String id, Bean01Callback<BaseBean> callback) {
        // The message id is sent under the key log_id, while getMessageContent sends its id under
        // id.
        HttpParams httpParams = new HttpParams();
        httpParams.put("api_name", "sys_message_del");
        httpParams.put("token", getToken());
        httpParams.put("log_id",id );
        mOkGoWrapper.post("http://main.backend.example/Wxsite/Friends/api", httpParams, BaseBean.class, callback);
    }
    /**
     * Exists only to delay creating NetApi until get() first reads sInstance. The OkGoWrapper
     * lookup in the constructor happens at that moment.
     */
    private static class InstanceHolder {
        private static final NetApi sInstance = new NetApi();
    }
}
