/*
 * Declares the app's HTTP endpoints for Retrofit, which generates an implementation in which each
 * method returns a Call that does not run until the caller enqueues or executes it. Paths are
 * relative and resolve against the base URL set where the Retrofit instance is built. Most methods
 * send the session token in an authtoken header. POST endpoints take a RequestBody that the caller
 * builds, and GET endpoints take their parameters from a query map. Each response is converted
 * into the model class named in its Call's type parameter.
 */
package com.lanvalor.app.serveroperation;

import com.lanvalor.app.modal.DateUser.OnlineUserData;
import com.lanvalor.app.modal.ImageUpload.ImageData;
import com.lanvalor.app.modal.OtherUser.OtherUserData;
import com.lanvalor.app.modal.block.BlockData;
import com.lanvalor.app.modal.compartablity.CompartablityData;
import com.lanvalor.app.modal.date.CreateDateData;
import com.lanvalor.app.modal.date.DateDetailData;
import com.lanvalor.app.modal.date.DateListData;
import com.lanvalor.app.modal.date.DateListData1;
import com.lanvalor.app.modal.date.ImageDateData;
import com.lanvalor.app.modal.date.StatData;
import com.lanvalor.app.modal.date.TemplateDateData;
import com.lanvalor.app.modal.friends.RequestUserData;
import com.lanvalor.app.modal.heratDetail.HeartDetailData;
import com.lanvalor.app.modal.message.MessageAboutData;
import com.lanvalor.app.modal.message.MessageData;
import com.lanvalor.app.modal.notification.NotificationData;
import com.lanvalor.app.modal.promotions.PromotionData;
import com.lanvalor.app.modal.user.SubscriptionPlanDataplan;
import com.lanvalor.app.modal.user.UserData;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

/**
 * A Call instance can run only once, so clone it to send the same request again, for example on a
 * retry.
 */
public interface ApiService
{
    /**
     * Registration, login and the Facebook login carry no authtoken header. Each of them answers
     * with UserData, the model that the profile-editing endpoints below also return.
     */
    @POST("api/users/registration")
    Call<UserData> userRegister(
            @Body RequestBody body);

    @POST("api/users/login")
    Call<UserData> userLogin(
            @Body RequestBody body);

    @POST("api/users/login-via-faceBook")
    Call<UserData> loginWithfb(
            @Body RequestBody body);

    /**
     * Like the other POSTs, this sends the RequestBody exactly as built, so the caller sets its
     * media type. Unlike its neighbours, it answers with ApiResponse rather than UserData.
     */
    @POST("api/users/v2/device-signature")
    Call<ApiResponse> deviceSignature(@Header("authtoken") String token,
            @Body RequestBody body);

    @POST("api/users/set-preferences")
    Call<UserData> saveBrowsePrefernce(@Header("authtoken") String token,
            @Body RequestBody body);

    /**
     * Starting and disconnecting a call are separate POSTs under api/users, and both reply with
     * UserData.
     */
    @POST("api/users/video-call")
    Call<UserData> videoCall(@Header("authtoken") String token,
            @Body RequestBody body);

    @POST("api/users/call-disconnect")
    Call<UserData> videoCallDisconnect(@Header("authtoken") String token,
            @Body RequestBody body);

    /**
     * Online users are fetched by POST with a body. getAlluser and getNearuser below return the
     * same OnlineUserData model by GET with query parameters.
     */
    @POST("api/users/online-users")
    Call<OnlineUserData> getOnlineuser(@Header("authtoken") String token,
            @Body RequestBody body);

    /**
     * Password recovery needs no token, since the user is not signed in.
     */
    @POST("api/users/forgot-password")
    Call<ApiResponse> forgotPassword(
            @Body RequestBody body);

    @POST("api/users/change-password")
    Call<UserData> changepass(@Header("authtoken") String token,
            @Body RequestBody body);

    @POST("api/users/edit-account-profile")
    Call<UserData> editAccountProfile(@Header("authtoken") String token,
            @Body RequestBody body);

    @POST("api/users/edit-basic-profile")
    Call<UserData> editBasicProfile(@Header("authtoken") String token,
            @Body RequestBody body);

    @POST("api/users/registration-finish")
    Call<UserData> completeProfileRegister(@Header("authtoken") String token,
            @Body RequestBody body);


    /**
     * The only GET here without a query map; it sends just the token.
     */
    @GET("api/users/compatibility-data")
    Call<CompartablityData> getCompartablity(@Header("authtoken") String token);


    /**
     * addMoreData posts to edit-public-profile. Method names and paths differ in several places,
     * so find a call by its annotated path.
     */
    @POST("api/users/edit-public-profile")
    Call<UserData> addMoreData(@Header("authtoken") String token,
            @Body RequestBody body);


    @POST("api/users/add-compatibility")
    Call<UserData> addCompatablity(@Header("authtoken") String token,
            @Body RequestBody body);

    /**
     * Logout spells the header authToken. HTTP header names are case-insensitive, so the server
     * sees the same header as elsewhere. Neither DELETE sends a body.
     */
    @DELETE("api/users/logout")
    Call<ApiResponse> Logout(@Header("authToken") String token);

    @DELETE("api/users/delete-account")
    Call<ApiResponse> DeleteAccount(@Header("authtoken") String token);

    @GET("api/users/notification")
    Call<NotificationData> getNotificationList(@Header("authtoken") String token,
            @QueryMap HashMap<String, Object> map);

    @GET("api/promotion/all-promotions")
    Call<PromotionData> getPromotionList(@Header("authtoken") String token,
            @QueryMap HashMap<String, Object> map);

    @GET("api/date/search-tag")
    Call<ApiResponse> getSearchTag(@Header("authtoken") String token,
            @QueryMap HashMap<String, Object> map);

    /**
     * The v2 user-dates and archive endpoints return DateListData1, while dates near me returns
     * DateListData. These are different model classes, so a Call of one type cannot stand in for
     * the other.
     */
    @GET("api/date/v2/user-dates")
    Call<DateListData1> getMyDates(@Header("authtoken") String token,
            @QueryMap HashMap<String, Object> map);

    @GET("api/date/dates-near-me")
    Call<DateListData> getNearDates(@Header("authtoken") String token,
            @QueryMap HashMap<String, Object> map);



    @GET("api/date/v2/archive-date")
    Call<DateListData1> getArchiveDate(@Header("authtoken") String token,
            @QueryMap HashMap<String, Object> map);


    /**
     * The details, heart details and request details of a date each come from their own path and
     * model, though all three take the same token and query map.
     */
    @GET("api/date/v2/date-details")
    Call<DateDetailData> getDatedetail(@Header("authtoken") String token,
            @QueryMap HashMap<String, Object> map);


    @GET("api/date/date-details-heart")
    Call<HeartDetailData> getDateDetailHeart(@Header("authtoken") String token,
            @QueryMap HashMap<String, Object> map);


    @GET("api/date/date-detail-request")
    Call<MessageAboutData> getmessageAboutdata(@Header("authtoken") String token,
            @QueryMap HashMap<String, Object> map);

    /**
     * The my-dates, matches and active message lists share MessageData, while the booked list
     * below returns DateListData.
     */
    @GET("api/connection/message-my-dates")
    Call<MessageData> getMessagemyDates(@Header("authtoken") String token,
            @QueryMap HashMap<String, Object> map);


    @GET("api/connection/message-my-matches")
    Call<MessageData> getmessageMatchesDates(@Header("authtoken") String token,
            @QueryMap HashMap<String, Object> map);



    @GET("api/connection/message-home-active")
    Call<MessageData> getmessageActiveDates(@Header("authtoken") String token,
            @QueryMap HashMap<String, Object> map);



    @GET("api/connection/message-my-booked")
    Call<DateListData> getmessageBookedDates(@Header("authtoken") String token,
            @QueryMap HashMap<String, Object> map);



    @GET("api/users/all-users")
    Call<OnlineUserData> getAlluser(@Header("authtoken") String token,
            @QueryMap HashMap<String, Object> map);

    @GET("api/users/near-users")
    Call<OnlineUserData> getNearuser(@Header("authtoken") String token,
            @QueryMap HashMap<String, Object> map);



    @GET("api/users/user-details")
    Call<OtherUserData> getOtherUser(@Header("authtoken") String token,
            @QueryMap HashMap<String, Object> map);


    /**
     * Despite its name, this fetches api/date/v2/my-stat and yields StatData; buying a plan goes
     * through buySubscription.
     */
    @GET("api/date/v2/my-stat")
    Call<StatData> getSubscriptionPlan(@Header("authtoken") String token,
            @QueryMap HashMap<String, Object> map);

    /**
     * Only creation returns a full model, CreateDateData. Editing and deleting return ApiResponse.
     */
    @POST("api/date/create-date")
    Call<CreateDateData> createDate(@Header("authtoken") String token,
            @Body RequestBody body);

    @POST("api/date/edit-date")
    Call<ApiResponse> editDate(@Header("authtoken") String token,
            @Body RequestBody body);


    @POST("api/date/delete-date")
    Call<ApiResponse> deleteDate(@Header("authtoken") String token,
            @Body RequestBody body);


    /**
     * Templates and template images are separate GETs. Searching for images takes its filters from
     * the map.
     */
    @GET("api/date/all-templates")
    Call<TemplateDateData> getTemplate(@Header("authtoken") String token,
            @QueryMap HashMap<String, Object> map);

    @GET("api/date/search-image")
    Call<ImageDateData> getTemplateImages(@Header("authtoken") String token,
            @QueryMap HashMap<String, Object> map);

    @GET("api/connection/my-block")
    Call<BlockData> getBlockUserList(@Header("authtoken") String token,
            @QueryMap HashMap<String, Object> map);

    @Multipart
    @POST("api/users/picture-upload")
    Call<ImageData> addImage(@Header("authtoken") String token,
            @Part MultipartBody.Part file);

    /**
     * This is a plain JSON-style POST of a caller-built body, separate from the multipart upload
     * above.
     */
    @POST("api/users/update-images")
    Call<UserData> updateImages(@Header("authtoken") String token,
            @Body RequestBody body);

    @GET("api/connection/unbooked-dates")
    Call<DateListData> getUnaddedCalendarDate(@Header("authtoken") String token,
            @QueryMap HashMap<String, Object> map);

    /**
     * add-to-calendar and booked-date are distinct paths, and both reply with ApiResponse.
     */
    @POST("api/date/add-to-calendar")
    Call<ApiResponse> addtoCalendar(@Header("authtoken") String token,
            @Body RequestBody body);

    @POST("api/date/booked-date")
    Call<ApiResponse> addtoCalendarnew(@Header("authtoken") String token,
            @Body RequestBody body);


    /**
     * rejecttRequest and rejectRequest map to the same path with the same parameters, so either
     * one sends an identical request.
     */
    @POST("api/connection/reject-request")
    Call<ApiResponse> rejecttRequest(@Header("authtoken") String token,
            @Body RequestBody body);


    /**
     * The reply is parsed into SubscriptionPlanDataplan rather than UserData.
     */
    @POST("api/users/buy-subscription")
    Call<SubscriptionPlanDataplan> buySubscription(@Header("authtoken") String token,
            @Body RequestBody body);


    @POST("api/connection/send-request")
    Call<ApiResponse> sendfriendRequest(@Header("authtoken") String token,
            @Body RequestBody body);

    @POST("api/users/update-social-account")
    Call<UserData> socialLogin(@Header("authtoken") String token,
            @Body RequestBody body);

    @POST("api/connection/report-user")
    Call<ApiResponse> reportkUser(@Header("authtoken") String token,
            @Body RequestBody body);

    @POST("api/connection/block-user")
    Call<ApiResponse> blockUser(@Header("authtoken") String token,
            @Body RequestBody body);


    @POST("api/connection/unblock")
    Call<ApiResponse> unblockUser(@Header("authtoken") String token,
            @Body RequestBody body);

    /**
     * Requests and rooms are fetched by POST with a body, not by GET with a query map.
     */
    @POST("api/connection/request-and-rooms")
    Call<RequestUserData> getRequests(@Header("authtoken") String token,
            @Body RequestBody body);

    /**
     * Accepting, declining, chat requests and heart confirmation for dates are each a separate
     * POST that returns ApiResponse.
     */
    @POST("api/date/user-request-accept-date")
    Call<ApiResponse> acceptDateRequest(@Header("authtoken") String token,
            @Body RequestBody body);

    @POST("api/date/user-request-decline-date")
    Call<ApiResponse> declineDateRequest(@Header("authtoken") String token,
            @Body RequestBody body);

    @POST("api/date/change-notification")
    Call<ApiResponse> changeNotification(@Header("authtoken") String token,
            @Body RequestBody body);

    @POST("api/date/chat-request-date")
    Call<ApiResponse> senDateRequest(@Header("authtoken") String token,
            @Body RequestBody body);

    @POST("api/date/confirm-heart")
    Call<ApiResponse> heartConfirm(@Header("authtoken") String token,
            @Body RequestBody body);


    @POST("api/connection/reject-request")
    Call<ApiResponse> rejectRequest(@Header("authtoken") String token,
            @Body RequestBody body);

    @POST("api/connection/accept-request")
    Call<ApiResponse> acceptRequest(@Header("authtoken") String token,
            @Body RequestBody body);

    @POST("api/date/report-date")
    Call<ApiResponse> reportDate(@Header("authtoken") String token,
            @Body RequestBody body);

    @POST("api/date/leave-chat")
    Call<ApiResponse> leaveChat(@Header("authtoken") String token,
            @Body RequestBody body);

    @POST("api/date/add-tags")
    Call<UserData> addTags(@Header("authtoken") String token,
            @Body RequestBody body);

    /**
     * Each notification setting has its own endpoint, so changing several settings takes one call
     * per setting.
     */
    @POST("api/users/set-notification-date-status-change")
    Call<ApiResponse> notificationDatestatus(@Header("authtoken") String token,
            @Body RequestBody body);

    @POST("api/users/set-notification-message-request")
    Call<ApiResponse> notificationMessage(@Header("authtoken") String token,
            @Body RequestBody body);

    @POST("api/users/set-notification-chat-message")
    Call<ApiResponse> notificationChat(@Header("authtoken") String token,
            @Body RequestBody body);
}
