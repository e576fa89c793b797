// The USD conversion branch cut out of PurchaseAcknowledgement.kt, kept verbatim; not built. It runs only
// when BillingManager.currencyConversionEnabled is set, and nothing in this version sets it.
import com.ads.control.network.AperoService
import com.google.gson.Gson
import calladapter.CallAdapter
import converter.GsonConverter
import api.ApiClientHolder
import api.ApiInterceptor
import callbacks.RetryCallback
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
// the end of onPurchaseAcknowledged's success branch
            if (billingManager.currencyConversionEnabled) {
                // The service is built once and reused by later acknowledgements.
                if (ApiClientHolder.service==null) {
                    // Every call made through this service passes through ApiInterceptor, because
                    // it is the client's only interceptor.
                    val okHttpBuilder = OkHttpClient.Builder()
                    okHttpBuilder.addInterceptor(ApiInterceptor())
                    // Read, connect and write each get their own 60-second limit.
                    okHttpBuilder.readTimeout(60L, TimeUnit.SECONDS).connectTimeout(60L, TimeUnit.SECONDS).writeTimeout(60L, TimeUnit.SECONDS)
                    // Retrofit resolves the service's relative paths against this base URL, so it
                    // keeps its trailing slash.
                    val builder=Retrofit.Builder()
                        .baseUrl("https://api.api-ninjas.com/").addConverterFactory(
                            GsonConverter(Gson())
                        ).addCallAdapterFactory(CallAdapter()).client((okHttpBuilder.build()))
                    val retrofit=builder.build()
                    ApiClientHolder.service = retrofit.create(AperoService::class.java)
                }
                // Converts the price from the product's currency code into USD.
                val call2=ApiClientHolder.service!!.getAmountBySpecifyCurrency(
                    productId, "USD", totalOfferPrice)
                // enqueue returns at once: the acknowledgement never waits for the conversion or
                // its retries.
                call2.enqueue(RetryCallback(29))
            }
