/*
 * Bundles channel, section, slider and top-movie lists into one immutable value.
 */
package ps.newstarmax.web.model.home

import java.util.ArrayList

data class Data(
    val channels: ArrayList<Channel>,
    val movies: ArrayList<Section>,
    val slider: ArrayList<Slider>,
    val topMovies: ArrayList<Movie>
)
