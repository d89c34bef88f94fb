/*
 * Wraps each server call the app makes. Every method picks an endpoint from APIEndPoints and
 * appends an id or query where needed. It then hands that URL, optional RequestParams (null when
 * the call takes none) and the caller's handler to a DataProvider built for the expected response
 * class. Results reach the handler rather than a return value, and every call except requestMovie
 * goes through getNetworkOnly.
 */
package ps.newstarmax.web

import com.app.library.data.AppRequest.DataProvider
import com.app.library.data.interfaces.DataHandler
import com.loopj.android.http.RequestParams
import ps.newstarmax.web.model.categories.ResponseCategories
import ps.newstarmax.web.model.details.ResponseDetails
import ps.newstarmax.web.model.home.ResponseHome
import ps.newstarmax.web.model.movieByCategories.ResponseMovieByCategory
import ps.newstarmax.web.model.requestMovie.ResponseRequestMovie
import ps.newstarmax.web.model.search.ResponseSearch
import ps.newstarmax.web.model.searchShow.ResponseSearchShow

class Repository {

    fun home(handler: DataHandler<ResponseHome>) {
        DataProvider(ResponseHome::class.java).getNetworkOnly(
            APIEndPoints.Home,
            null,
            handler
        )
    }

    fun details(id: Int, handler: DataHandler<ResponseDetails>){
        // The id is concatenated straight onto the Movie URL, which ends in "movies/", so id 42
        // yields ".../movies/42"; the empty string adds nothing.
        var endPoint = APIEndPoints.Movie+""+id
        DataProvider(ResponseDetails::class.java).getNetworkOnly(
            endPoint,
            null,
            handler
        )
    }

    fun categories(id: Int, handler: DataHandler<ResponseCategories>){
        var endPoint = APIEndPoints.Categories+""+id
        DataProvider(ResponseCategories::class.java).getNetworkOnly(
            endPoint,
            null,
            handler
        )
    }

    fun movieByCategories(id: Int,requestParams: RequestParams, handler: DataHandler<ResponseMovieByCategory>){
        // The path carries the id and the RequestParams are passed alongside: id 5 gives
        // ".../movies/categories/5".
        var endPoint = APIEndPoints.MovieByCategories+""+id
        DataProvider(ResponseMovieByCategory::class.java).getNetworkOnly(
            endPoint,
            requestParams,
            handler
        )
    }

    fun searchShow(handler: DataHandler<ResponseSearchShow>) {
        DataProvider(ResponseSearchShow::class.java).getNetworkOnly(
            APIEndPoints.SearchShow,
            null,
            handler
        )
    }

    fun search(query:String,requestParams: RequestParams, handler: DataHandler<ResponseSearch>) {
        // The query is appended exactly as given; this method does no encoding of it.
        val endPoint = APIEndPoints.Search+query
        DataProvider(ResponseSearch::class.java).getNetworkOnly(
            endPoint,
            requestParams,
            handler
        )
    }

    fun newest(requestParams: RequestParams, handler: DataHandler<ResponseSearch>) {
        // Reuses the ResponseSearch model, so the same handler type as search can consume it.
        DataProvider(ResponseSearch::class.java).getNetworkOnly(
            APIEndPoints.Newest,
            requestParams,
            handler
        )
    }

    fun requestMovie(requestParams: RequestParams, handler: DataHandler<ResponseRequestMovie>) {
        // The only call here that goes through postNetworkOnly rather than getNetworkOnly.
        DataProvider(ResponseRequestMovie::class.java).postNetworkOnly(
            APIEndPoints.RequestMovie,
            requestParams,
            handler
        )
    }
}
