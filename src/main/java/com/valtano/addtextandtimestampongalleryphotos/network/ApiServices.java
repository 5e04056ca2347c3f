/*
 * Declares the Retrofit endpoints the app calls. One GET fetches FAQ entries, and three POSTs
 * fetch offer details, send FAQ feedback and fetch fonts. Each POST passes its arguments as URL
 * query parameters, not as a request body. The paths are relative, so they resolve against the
 * base URL of the Retrofit instance that creates this interface.
 */
package com.valtano.addtextandtimestampongalleryphotos.network;

import com.valtano.addtextandtimestampongalleryphotos.model.FAQData;
import com.valtano.addtextandtimestampongalleryphotos.model.FontData;
import com.valtano.addtextandtimestampongalleryphotos.model.GennericArrayResponse;
import com.valtano.addtextandtimestampongalleryphotos.model.OfferModel;
import com.valtano.addtextandtimestampongalleryphotos.model.SingleMessageData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiServices {

    @GET("1.1/faq.php")
    Call<GennericArrayResponse<FAQData>> getFAQ();

    @POST("1.1/offer.php")
    Call<GennericArrayResponse<OfferModel>> getOfferDetails(
            @Query("offer_inapp_id") String offer_inapp_id);

    @POST("1.1/faq_feedback.php")
    Call<SingleMessageData> sendFAQFeedback(
            @Query("feedback") String feedback,
            @Query("faq_id") int faq_id);

    @POST("1.0/font.php")
    Call<GennericArrayResponse<FontData>> getFontData(
            @Query("font_type") String font_type);

}
