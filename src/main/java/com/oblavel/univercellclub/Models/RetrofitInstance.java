package com.oblavel.univercellclub.Models;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit client of the club payment page server, whose GetRSA.aspx returns the RSA key of an
 * order as plain text.
 */
public class RetrofitInstance {

    private static final String BASE_URL = "https://203.0.113.10:4785/clubapp/";
    private static Retrofit retrofit;

    public interface GetEmployeeDataService {

        @FormUrlEncoded
        @POST("GetRSA.aspx")
        Call<String> getEmployeeData(@Field("order_id") int orderId, @Field("access_code") String accessCode);
    }

    public static Retrofit getRetrofitInstance() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
