/*
 * Declares the Retrofit calls the app makes to its server, along with path and header-name
 * constants. Most calls POST a JSON body to the shared /api/ path with the auth token header, so
 * the server tells them apart by body content. Registration, status and the two multipart uploads
 * use their own paths. Methods that take a Callback run asynchronously and report through it,
 * while those returning a response type run synchronously and block the calling thread.
 */
package com.callavik.whoo.network;

import com.callavik.whoo.network.requests.ConfigurationRequest;
import com.callavik.whoo.network.requests.CreateDiscussionRequest;
import com.callavik.whoo.network.requests.FriendsApiRequest;
import com.callavik.whoo.network.requests.GetGuessesRequest;
import com.callavik.whoo.network.requests.GuessUserRequest;
import com.callavik.whoo.network.requests.JoinedFriendsRequest;
import com.callavik.whoo.network.requests.LogOutRequest;
import com.callavik.whoo.network.requests.RefreshFriendsRequest;
import com.callavik.whoo.network.requests.RegistrationRequestData;
import com.callavik.whoo.network.requests.RevealToUserRequest;
import com.callavik.whoo.network.requests.SendReportRequest;
import com.callavik.whoo.network.responses.AvatarUploadResponse;
import com.callavik.whoo.network.responses.ConfigurationResponse;
import com.callavik.whoo.network.responses.CreateDiscussionResponse;
import com.callavik.whoo.network.responses.FetchFriendsResponse;
import com.callavik.whoo.network.responses.GetGuessesResponse;
import com.callavik.whoo.network.responses.GuessUserResponse;
import com.callavik.whoo.network.responses.JoinedFriendsResponse;
import com.callavik.whoo.network.responses.LogOutResponse;
import com.callavik.whoo.network.responses.MediaUploadResponse;
import com.callavik.whoo.network.responses.RefreshFriendsResponse;
import com.callavik.whoo.network.responses.RegistrationResponseData;
import com.callavik.whoo.network.responses.RevealToUserResponse;
import com.callavik.whoo.network.responses.SendReportResponse;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.mime.TypedFile;

/**
 * Interface defining available API calls.
 */
public interface NetworkService {

    String WHOO_API = "whoo_api";

    /**
     * Paths are relative and are appended to the endpoint of the adapter that creates this
     * service. Sub-paths build on the base, for example "/api/" + "register/" gives
     * "/api/register/".
     */
    public static final String BASE_API_URL                     = "/api/";

    public static final String API_REGISTER_URL                 = BASE_API_URL + "register/";

    public static final String API_STATUS_URL                   = BASE_API_URL + "status/";

    public static final String API_UPLOAD_MEDIA                 = BASE_API_URL + "upload/";

    public static final String API_AVATAR                       = BASE_API_URL + "avatar/";

    public final String HEADER_PLATFORM = "PLATFORM";

    public final String HEADER_API = "API";

    public final String HEADER_APP_VERSION = "APP_VERSION";

    /**
     * Header name for the session token, sent with every /api/ call and both uploads; the
     * registration and status calls do not send it.
     */
    public final String AUTH_TOKEN = "AUTH_TOKEN";

    /**
     * The only call that sends no header at all; the request object alone carries the registration
     * data.
     */
    @POST(API_REGISTER_URL)
    public void registerUser(@Body RegistrationRequestData registrationRequestData, Callback<RegistrationResponseData> cb);

    @POST(BASE_API_URL)
    public void fetchFriendsList(@Header(AUTH_TOKEN) String authToken, @Body FriendsApiRequest body, Callback<FetchFriendsResponse> cb);

    /**
     * Multipart form: the nickname becomes the "name" part and the file becomes the "file" part,
     * sent with the file's own MIME type.
     */
    @Multipart
    @POST(API_UPLOAD_MEDIA)
    public void uploadMedia(@Header(AUTH_TOKEN) String authToken, @Part("name") String nickname, @Part("file") TypedFile file,
                            Callback<MediaUploadResponse> cb);

    /**
     * POST /api/
     * Get guesses
     * @param authToken Auth Token
     * @param body Request body
     * @return Guesses response
     */
    @POST(BASE_API_URL)
    public GetGuessesResponse getGuesses(@Header(AUTH_TOKEN) String authToken,@Body GetGuessesRequest body);

    /**
     * POST /api/
     * Create Discussion
     * @param authToken Auth Token
     * @param body Request body
     * @param cb Callback
     */
    @POST(BASE_API_URL)
    void createDiscussion(@Header(AUTH_TOKEN) String authToken,@Body CreateDiscussionRequest body, Callback<CreateDiscussionResponse> cb);

    /**
     * Sends the API version, platform and app version as headers in place of an auth token.
     * getConfigurationSync below is the blocking form of the same request.
     */
    @POST(API_STATUS_URL)
    void getConfiguration(@Header(HEADER_API) String apiVersion, @Header(HEADER_PLATFORM) String platform,
                          @Header(HEADER_APP_VERSION) String appVersion, @Body ConfigurationRequest body, Callback<ConfigurationResponse> cb);

    @POST(API_STATUS_URL)
    ConfigurationResponse getConfigurationSync(@Header(HEADER_API) String apiVersion, @Header(HEADER_PLATFORM) String platform,
                          @Header(HEADER_APP_VERSION) String appVersion,  @Body ConfigurationRequest body);

    @POST(BASE_API_URL)
    void getJoinedFriends(@Header(AUTH_TOKEN) String authToken,@Body JoinedFriendsRequest body, Callback<JoinedFriendsResponse> cb);

    /**
     * The blocking twin of getJoinedFriends; it performs network I/O on the caller's thread and
     * returns the parsed response directly.
     */
    @POST(BASE_API_URL)
    JoinedFriendsResponse getJoinedFriendsSync(@Header(AUTH_TOKEN) String authToken,@Body JoinedFriendsRequest body);


    /**
     * Offered only in synchronous form, so it blocks the calling thread until the server replies.
     */
    @POST(BASE_API_URL)
    RefreshFriendsResponse getRefreshedFriends(@Header(AUTH_TOKEN) String authToken, @Body RefreshFriendsRequest body);

    @POST(BASE_API_URL)
    void logOut(@Header(AUTH_TOKEN) String authToken,@Body LogOutRequest body, Callback<LogOutResponse> cb);

    @POST(BASE_API_URL)
    void revealToUser(@Header(AUTH_TOKEN) String authToken,@Body RevealToUserRequest body, Callback<RevealToUserResponse> cb);

    @POST(BASE_API_URL)
    void guessUser(@Header(AUTH_TOKEN) String authToken, @Body GuessUserRequest body, Callback<GuessUserResponse> cb);

    @POST(BASE_API_URL)
    void sendReport(@Header(AUTH_TOKEN) String authToken,@Body SendReportRequest body, Callback<SendReportResponse> cb);

    /**
     * Like uploadMedia, but it adds an "id" part with the social ID and posts to /api/avatar/.
     */
    @Multipart
    @POST(API_AVATAR)
    void uploadAvatar(@Header(AUTH_TOKEN) String authToken, @Part("id") String socialId, @Part("name") String name, @Part("file") TypedFile file,
                      Callback<AvatarUploadResponse> cb);
}
