/*
 * Turns a loader's result into a state that carries a painter: SuccessState for LoadSuccess and
 * ErrorState for LoadError.
 */
package app.painter

import errors.NoBranchException
import app.helper.AdRevenueTracker
import loader.Loader
import loader.LoaderImpl
import request.LoadError
import request.LoadRequest
import request.LoadSuccess

public class RequestExecutor {

    /**
     * The loader must be a LoaderImpl or the cast throws. A LoadError without an image gives an
     * ErrorState whose painter is null, and any other result type throws NoBranchException.
     */
    suspend fun execute(loader: Loader, request: LoadRequest): Any {
        val result = (loader as LoaderImpl).execute(request)

        when (result) {
            is LoadSuccess -> {
                return SuccessState(AdRevenueTracker.toPainter(result.image, request.context, 1), result)
            }
            is LoadError -> {
                val image = result.image
                return ErrorState(
                    if (image != null) AdRevenueTracker.toPainter(image, request.context, 1) else null,
                    result
                )
            }
            else -> {
                throw NoBranchException()
            }
        }
    }

    companion object {
        public val instance: RequestExecutor = RequestExecutor()
    }
}
