/*
 * Handles the currency conversion call: a failure is only logged, and a response with a body
 * passes its converted amount, tagged USD, to Ac.b_2.a.a under the name user_purchased_value.
 */
package callbacks

import android.os.Bundle
import android.util.Log
import com.ads.control.model.ConvertCurrencyResponseModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Kind 29 of the merged callback: the purchase currency conversion answer, logged as the USD purchase value. */
class RetryCallback(@JvmField val type: Int) : Callback<Any> {
    override fun onFailure(call: Call<Any>, t: Throwable) {
        Log.e("PurchaseEG", "getAmountBySpecifyCurrency onFailure: ", t)
    }

    override fun onResponse(
        call: Call<Any>,
        response: Response<Any>
    ) {
        // A response without a body, as Retrofit gives for an unsuccessful status, is ignored with
        // no log.
        if (response.body() != null) {
            Log.d("PurchaseEG", "getAmountBySpecifyCurrency: ${response.body()}")
            val newAmount = (response.body() as ConvertCurrencyResponseModel).getNewAmount()

            val bundle = Bundle()
            bundle.putDouble("value", newAmount)
            bundle.putString("currency", "USD")
            Ac.b_2.a.a(bundle, "user_purchased_value")
        }
    }
}
