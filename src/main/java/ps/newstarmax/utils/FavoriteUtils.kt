/*
 * Keeps one Movie in Hawk under the key "Movie", with helpers to save it, check for it, read it
 * back, print it as Gson JSON, or read its id (0 when none is stored).
 */
package ps.newstarmax.utils

import com.google.gson.Gson
import com.orhanobut.hawk.Hawk
import ps.newstarmax.web.model.home.Movie

class FavoriteUtils {
    companion object {

        fun setMovie(movie: Movie) {
            Hawk.put("Movie", movie)
        }

        fun hasMovie(): Boolean {
            return Hawk.contains("Movie")
        }

        fun getMovie(): Movie? {
            return Hawk.get("Movie")
        }

        fun printMovie(): String {
            // Needs a stored movie: with none, getMovie returns null and the !! throws.
            val data = getMovie()!!
            return Gson().toJson(data)
        }

        fun getUserId(): Int? {
            return if (hasMovie()) {
                getMovie()!!.id
            } else {
                0
            }
        }

        fun deleteUser() {
            Hawk.delete("User")
        }
    }

}
