package ps.newstarmax.web

class APIEndPoints {

    constructor()

    companion object {
        // The API address is a setting: the system property "api.url", read when the app first calls it.
        private val BASE_URL = System.getProperty("api.url", "http://203.0.113.10/api/v1/")
        val Home = BASE_URL + "home"
        val Movie = BASE_URL + "movies/"
        val Categories = BASE_URL + "categories/"
        val MovieByCategories = BASE_URL + "movies/categories/"
        val Search = BASE_URL + "search/"
        val SearchShow = BASE_URL + "search-show"
        val RequestMovie = BASE_URL + "request-movie"
        val Newest = BASE_URL + "new"

    }

}
