/*
 * Declares the single settings call, a JSON POST to init that is answered with an InitResponseDto;
 * create builds it on Retrofit with Gson.
 */
package com.drabenex.xmediator.core.infrastructure.api

import com.drabenex.xmediator.core.infrastructure.dto.InitRequestDto
import com.drabenex.xmediator.core.infrastructure.dto.InitResponseDto
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

internal interface InitializationApi {
    /**
     * The relative path resolves against the base URL. Because this is a suspend call, a non-2xx
     * answer throws HttpException instead of returning.
     */
    @POST("init")
    suspend fun init(@Body body: InitRequestDto): InitResponseDto

    companion object {
        /**
         * The settings server's base URL is a setting, ending in a slash.
         */
        fun create(baseUrl: String): InitializationApi = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(InitializationApi::class.java)
    }
}
