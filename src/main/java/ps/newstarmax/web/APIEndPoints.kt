package ps.newstarmax.web

class APIEndPoints {

    constructor()

    companion object {
        private const val BASE_URL = "http://203.0.113.10/api/v1/"
        const val Home = BASE_URL + "home"
        const val Movie = BASE_URL + "movies/"
        const val Categories = BASE_URL + "categories/"
        const val MovieByCategories = BASE_URL + "movies/categories/"
        const val Search = BASE_URL + "search/"
        const val SearchShow = BASE_URL + "search-show"
        const val RequestMovie = BASE_URL + "request-movie"
        const val Newest = BASE_URL + "new"

    }

}
