/*
 * Keeps a favourites list of Movie objects in Hawk under LOCAL_WISH_LIST. Each call reloads the
 * stored list into the shared wishListItems as a fresh ArrayList, edits that list and writes it
 * back whole. The add methods act as toggles: a movie whose id is already present is passed to the
 * matching remove method. Each change shows a Toast and updates the given icon, and the
 * four-argument forms also update the label.
 */
package ps.newstarmax.web.model

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.orhanobut.hawk.Hawk
import ps.newstarmax.R
import ps.newstarmax.web.model.home.Movie

object Constants {
    /**
     * Holds the list most recently loaded by the methods here; being lateinit, reading it before
     * any of them assigns it throws UninitializedPropertyAccessException.
     */
    @JvmStatic
    lateinit var wishListItems: ArrayList<Movie>

    const val LOCAL_WISH_LIST = "local_wish_list"
    const val WISH_LIST_COUNT = "wish_list_count"

    @JvmStatic
    fun addToWishListList(context: Context, movie: Movie, img: ImageView, tv: TextView) {
        if (Hawk.contains(LOCAL_WISH_LIST)) {
            val data: ArrayList<Movie> = Hawk.get(LOCAL_WISH_LIST)
            wishListItems = ArrayList(data)
        } else {
            wishListItems = ArrayList()
        }
        // Matches by id, not by object equality: with stored ids [3, 7], adding movie 7 finds
        // index 1 and removes it, leaving [3]; adding 9 finds -1 and appends it, giving [3, 7, 9].
        val productIndex = wishListItems.indexOfFirst { it.id == movie.id }
        if (productIndex == -1) {
            wishListItems.add(movie)
            Hawk.put(LOCAL_WISH_LIST, wishListItems)
            Toast.makeText(
                context,
                context.getString(R.string.add_to_favorite_success),
                Toast.LENGTH_LONG
            ).show()

            // Icon and label now show the saved state and offer removal.
            img.setImageResource(R.drawable.ic_save)
            tv.setText(context.getString(R.string.remove_from_favorite))
        } else {
            removeFromWishListList(context,movie,img,tv)
        }
    }

    @JvmStatic
    fun removeFromWishListList(context: Context, movie: Movie, img: ImageView, tv: TextView)
    {
        val data: ArrayList<Movie> = Hawk.get(LOCAL_WISH_LIST)
        wishListItems = ArrayList(data)
        val productIndex = wishListItems.indexOfFirst { it.id == movie.id }
        // A missing id changes nothing and, in this form, shows no message.
        if (productIndex >= 0) {
            wishListItems.removeAt(productIndex)
            Hawk.put(LOCAL_WISH_LIST, wishListItems)
            Toast.makeText(
                context,
                context.getString(R.string.remove_from_favorite_success),
                Toast.LENGTH_LONG
            ).show()
            // Restores the unsaved icon and the add label.
            img.setImageResource(R.drawable.ic_save_white)
            tv.setText(context.getString(R.string.add_to_favorite))

        }
    }

    @JvmStatic
    fun addToWishListList(context: Context, movie: Movie, img: ImageView) {
        if (Hawk.contains(LOCAL_WISH_LIST)) {
            val data: ArrayList<Movie> = Hawk.get(LOCAL_WISH_LIST)
            wishListItems = ArrayList(data)
        } else {
            wishListItems = ArrayList()
        }
        val productIndex = wishListItems.indexOfFirst { it.id == movie.id }
        if (productIndex == -1) {
            wishListItems.add(movie)
            Hawk.put(LOCAL_WISH_LIST, wishListItems)
            Toast.makeText(
                context,
                context.getString(R.string.add_to_favorite_success),
                Toast.LENGTH_LONG
            ).show()

            // Only the icon changes; this form has no label to update.
            img.setImageResource(R.drawable.ic_save)
        } else {
            removeFromWishListList(context,movie,img)
        }
    }

    @JvmStatic
    fun removeFromWishListList(context: Context, movie: Movie, img: ImageView)
    {
        val data: ArrayList<Movie> = Hawk.get(LOCAL_WISH_LIST)
        wishListItems = ArrayList(data)
        val productIndex = wishListItems.indexOfFirst { it.id == movie.id }
        if (productIndex >= 0) {
            wishListItems.removeAt(productIndex)
            Hawk.put(LOCAL_WISH_LIST, wishListItems)
            Toast.makeText(
                context,
                context.getString(R.string.remove_from_favorite_success),
                Toast.LENGTH_LONG
            ).show()
            img.setImageResource(R.drawable.ic_save_white)

        }else{
            // Unlike the four-argument form, a movie not in the list gets a message here; the text
            // is a literal, not a string resource.
            Toast.makeText(
                context,
                "not_available_in_favorite",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    @JvmStatic
    fun getFromWishList(): ArrayList<Movie> {
        // An absent key yields a new empty list rather than null, so callers get a list they can
        // iterate either way.
        if (Hawk.contains(LOCAL_WISH_LIST)) {
            val data: ArrayList<Movie> = Hawk.get(LOCAL_WISH_LIST)
            wishListItems = ArrayList(data)
        } else {
            wishListItems = ArrayList()
        }
        return wishListItems
    }

}
