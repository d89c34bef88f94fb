/*
 * Binds the fragment_home layout, whose root is a NestedScrollView, to typed fields: a toolbar
 * container, an RtlViewPager with a DotsIndicator, three RecyclerViews, a StatefulLayout and an
 * inner ConstraintLayout. bind runs nine id lookups in order and only then calls the private
 * constructor; on a miss it throws a NullPointerException with the resource name of the first id
 * it cannot find. The name rootView means two things here: the bind parameter is the scroll-view
 * root, while the field rootView is the inner ConstraintLayout found by R.id.rootView.
 */
package ps.newstarmax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.duolingo.open.rtlviewpager.RtlViewPager;
import com.velnoro.views.StatefulLayout;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import ps.newstarmax.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The actual root, returned by getRoot. It is not the field named rootView.
   */
  @NonNull
  private final NestedScrollView rootScrollView;

  @NonNull
  public final LinearLayout containerToolbar;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final ImageView imageFavorite;

  @NonNull
  public final RecyclerView recyclerviewHomeMovies;

  @NonNull
  public final RecyclerView recyclerviewMost;

  @NonNull
  public final RecyclerView recyclerviewTvChannels;

  /**
   * The child with id rootView, found by a lookup inside the scroll view. Code that needs the
   * top-level view must use getRoot() instead.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final StatefulLayout statefulLayout;

  @NonNull
  public final RtlViewPager viewpager;

  private FragmentHomeBinding(@NonNull NestedScrollView rootScrollView,
      @NonNull LinearLayout containerToolbar, @NonNull DotsIndicator dotsIndicator,
      @NonNull ImageView imageFavorite, @NonNull RecyclerView recyclerviewHomeMovies,
      @NonNull RecyclerView recyclerviewMost, @NonNull RecyclerView recyclerviewTvChannels,
      @NonNull ConstraintLayout rootView, @NonNull StatefulLayout statefulLayout,
      @NonNull RtlViewPager viewpager) {
    this.rootScrollView = rootScrollView;
    this.containerToolbar = containerToolbar;
    this.dotsIndicator = dotsIndicator;
    this.imageFavorite = imageFavorite;
    this.recyclerviewHomeMovies = recyclerviewHomeMovies;
    this.recyclerviewMost = recyclerviewMost;
    this.recyclerviewTvChannels = recyclerviewTvChannels;
    this.rootView = rootView;
    this.statefulLayout = statefulLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootScrollView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means the NestedScrollView is what gets returned and bound. When
    // attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("ResourceType")
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Nine lookups run in field order. For example, a missing viewpager, the last one, is
      // detected only after the eight lookups before it succeed.
      id = R.id.container_toolbar;
      LinearLayout containerToolbar = (LinearLayout) rootView.findViewById(id);
      if (containerToolbar == null) {
        break missingId;
      }

      id = R.id.dots_indicator;
      DotsIndicator dotsIndicator = (DotsIndicator) rootView.findViewById(id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.image_favorite;
      ImageView imageFavorite = (ImageView) rootView.findViewById(id);
      if (imageFavorite == null) {
        break missingId;
      }

      id = R.id.recyclerview_home_movies;
      RecyclerView recyclerviewHomeMovies = (RecyclerView) rootView.findViewById(id);
      if (recyclerviewHomeMovies == null) {
        break missingId;
      }

      id = R.id.recyclerview_most;
      RecyclerView recyclerviewMost = (RecyclerView) rootView.findViewById(id);
      if (recyclerviewMost == null) {
        break missingId;
      }

      id = R.id.recyclerview_tv_channels;
      RecyclerView recyclerviewTvChannels = (RecyclerView) rootView.findViewById(id);
      if (recyclerviewTvChannels == null) {
        break missingId;
      }

      // The local is named rootView_ because the parameter already uses rootView. findViewById
      // also checks the view it is called on, so if the scroll view itself carried this id, it
      // would be returned here and the cast to ConstraintLayout would fail.
      id = R.id.rootView;
      ConstraintLayout rootView_ = (ConstraintLayout) rootView.findViewById(id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.stateful_layout;
      StatefulLayout statefulLayout = (StatefulLayout) rootView.findViewById(id);
      if (statefulLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      RtlViewPager viewpager = (RtlViewPager) rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only here, after every lookup has passed.
      return new FragmentHomeBinding((NestedScrollView) rootView, containerToolbar, dotsIndicator,
          imageFavorite, recyclerviewHomeMovies, recyclerviewMost, recyclerviewTvChannels, rootView_,
          statefulLayout, viewpager);
    }
    // getResourceName renders the failing id as package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
