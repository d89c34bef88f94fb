/*
 * Collects a title, a language and a content type from the user and posts them as a request
 * through Repository.requestMovie. The language and type fields are filled from bottom-sheet menus
 * rather than typed in: picking an item sets the visible text, a separate server value (language
 * or type) and the chosen item id. The send button checks the visible fields, builds RequestParams
 * from the name and the two server values, and a reply with a true status clears all of this state
 * so the form starts over. Views are bound in onCreateView, and onViewCreated then attaches
 * listeners that use them.
 */
package ps.newstarmax.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.library.base.BaseFragment;
import com.app.library.data.interfaces.DataHandler;
import com.google.gson.Gson;
import com.kennyc.bottomsheet.BottomSheet;
import com.kennyc.bottomsheet.BottomSheetListener;
import com.kennyc.bottomsheet.menu.BottomSheetMenu;
import com.loopj.android.http.RequestParams;

import ps.newstarmax.R;
import ps.newstarmax.web.Repository;
import ps.newstarmax.web.model.requestMovie.ResponseRequestMovie;

public class RequestFragment extends BaseFragment
{

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private LinearLayout toolbar;
    private TextView titleToolbar;
    private ImageView imageFavorite;
    private EditText etNameMovie;
    private EditText etLanguage;
    private EditText etType;
    private TextView btnSend;
    BottomSheetMenu sheetMenuLanguage;
    BottomSheetMenu sheetMenuType;
    /**
     * Item ids of the current menu choices, with -1 meaning none. They are handed to the
     * bottom-sheet helper each time a menu opens, and reset to -1 after a successful send.
     */
    int idSelectedLanguage=-1;
    int idSelectedType=-1;
    /**
     * Server values sent as the language and type parameters, kept apart from the localized text
     * shown in the fields. They stay empty until a menu item is chosen.
     */
    String language="";
    String type="";


    public RequestFragment()
    {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment RequestFragment.
     */
    public static RequestFragment newInstance(String param1, String param2)
    {
        // Arguments go into a Bundle rather than a constructor so that a fragment re-created
        // through the empty constructor still has them; onCreate reads them back.
        RequestFragment fragment = new RequestFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was built with the empty constructor directly,
        // and then both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment;
        View view = inflater.inflate(R.layout.fragment_request,container,false);
        // Views are bound first because the listeners set in onViewCreated and the menu selection
        // handlers read these fields.
        initView(view);
        // The item ids added here are what the selection handlers switch on: language ids 0 and 1,
        // type ids 0, 1 and 2. If an id changes here, the matching case must change too, or the
        // field text updates while the server value keeps its previous content.
        sheetMenuLanguage=new BottomSheetMenu(getActivity());
        sheetMenuLanguage.add(0, 0,0, "عربي");
        sheetMenuLanguage.add(0, 1,0, "أجنبي");

        sheetMenuType=new BottomSheetMenu(getActivity());
        sheetMenuType.add(0, 0,0, "فيلم ");
        sheetMenuType.add(0, 1,0, "مسلسل ");
        sheetMenuType.add(0, 2,0, "برنامج ");
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Each tap opens a sheet from the shared menu and passes the current selection id, which
        // is -1 before any choice.
        etLanguage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showListLanguage(sheetMenuLanguage,getString(R.string.choice_language),idSelectedLanguage);

            }
        });

        etType.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showListType(sheetMenuType,getString(R.string.choice_type),idSelectedType);

            }
        });


        btnSend.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // checkInputs tests only the displayed text. The language and type server values
                // are assigned in the same selection handlers that fill those fields.
                if (checkInputs())
                {
                    RequestParams params = new RequestParams();
                    params.put("name",etNameMovie.getText().toString());
                    params.put("language",language);
                    params.put("type",type);
                    requestMovie(params);
                }

            }
        });

    }

    private boolean checkInputs()
    {
        // Checks run in the order name, language, type and stop at the first empty one, so each
        // tap shows at most one toast.
        if (etNameMovie.getText().toString().isEmpty())
        {
            showToast("الرجاء إدخال اسم الفيلم أو المسلسل");
            return false;
        }
        else if (etLanguage.getText().toString().isEmpty())
        {
            showToast("الرجاء إختيار اللغة");
            return false;
        }
        else if (etType.getText().toString().isEmpty())
        {
            showToast("الرجاء إختيار النوع");
            return false;
        }

        return true;
    }

    public void requestMovie(RequestParams params)
    {
        // Both callbacks dismiss this progress dialog, so success and failure each close it.
        showCustomProgress(null);
        new Repository().requestMovie(params, new DataHandler<ResponseRequestMovie>()
        {
            @Override
            public void onSuccess(final ResponseRequestMovie responseRequestMovie, int source)
            {
                super.onSuccess(responseRequestMovie, source);
                Log.e("HHHHH", responseRequestMovie.getCode() + "");
                dismissCustomProgress();

                // Only a true status clears the form. A false status just closes the progress
                // dialog and leaves the inputs as they are, so the user can send again.
                if (responseRequestMovie.getStatus())
                {
                    idSelectedLanguage=-1;
                    idSelectedType=-1;
                    etNameMovie.setText("");
                    etLanguage.setText("");
                    etType.setText("");
                    language="";
                    type="";

                    showToast("تم إرسال طلبك بنجاح");
                }

            }

            @Override
            public void onFail(@Nullable Object error, boolean isConnectToInternet)
            {
                super.onFail(error, isConnectToInternet);
                dismissCustomProgress();
                Log.e("onFail", String.valueOf(error));
                showToast(isConnectToInternet + "");
                try
                {
                    // When connected, the error is parsed as a JSON body shaped like
                    // ResponseRequestMovie. A non-empty errors list is joined with each entry
                    // followed by the system line separator, so errors [a, b] become a, newline,
                    // b, newline; otherwise the message field is shown.
                    if (isConnectToInternet)
                    {
                        ResponseRequestMovie object = new Gson().fromJson(error.toString(), ResponseRequestMovie.class);
                        String msg = "";
                        if (object.getErrors() == null || object.getErrors().size() == 0)
                        {
                            msg = object.getMessage();
                        } else
                        {
                            for (int i = 0; i < object.getErrors().size(); i++)
                            {
                                msg += object.getErrors().get(i) + System.getProperty("line.separator");
                            }

                        }
                        showMsgByPopUP(msg, "", getString(R.string.hide));

                    } else
                    {
                        showErrorAlert(getActivity(), "", getString(R.string.stfOfflineMessage));
                        // The retry action captures the same params, so tapping it resends the
                        // original name, language and type even if the fields were edited
                        // afterwards.
                        statefulLayout.showOffline(getString(R.string.stfOfflineMessage), view -> requestMovie(params));
                    }

                } catch (Exception e)
                {
                    showToast(R.string.stfErrorMessage);

                }
            }

        });

    }


    private void initView(View view)
    {
        toolbar =view.findViewById(R.id.toolbar);
        titleToolbar =view.findViewById(R.id.title_toolbar);
        imageFavorite =view.findViewById(R.id.image_favorite);
        etNameMovie =view.findViewById(R.id.et_name_movie);
        etLanguage =view.findViewById(R.id.et_language);
        etType =view.findViewById(R.id.et_type);
        btnSend =view.findViewById(R.id.btn_send);

    }

    /**
     * Item id 0 maps to arabic and 1 to english. Any other id would still set the field text and
     * the stored id but leave language at its previous value.
     */
    private void showListLanguage(BottomSheetMenu sheetMenu,final String title, int selected)
    {
        bottomSheet(getActivity(), title, selected, sheetMenu, new BottomSheetListener()
        {
            @Override
            public void onSheetShown(@NonNull BottomSheet bottomSheet)
            {

            }

            @Override
            public void onSheetItemSelected(BottomSheet bottomSheet, MenuItem item, int position)
            {
                idSelectedLanguage = item.getItemId();
                etLanguage.setText(item.getTitle());
                switch (item.getItemId())
                {
                    case 0:
                        language="arabic";
                        break;

                    case 1:
                        language="english";
                        break;


                }
                // The sheet is closed explicitly once the choice has been stored.
                bottomSheet.dismiss();
            }

            @Override
            public void onSheetItemSelected(BottomSheet bottomSheet, MenuItem item)
            {

            }

            @Override
            public void onSheetDismissed(@NonNull BottomSheet bottomSheet, int i)
            {

            }
        });

    }

    /**
     * Item ids 0, 1 and 2 map to movie, series and program. The visible text is the localized menu
     * title, and the mapped value is what gets sent.
     */
    private void showListType(BottomSheetMenu sheetMenu,final String title, int selected)
    {
        bottomSheet(getActivity(), title, selected, sheetMenu, new BottomSheetListener()
        {
            @Override
            public void onSheetShown(@NonNull BottomSheet bottomSheet)
            {

            }

            @Override
            public void onSheetItemSelected(BottomSheet bottomSheet, MenuItem item, int position)
            {
                idSelectedType = item.getItemId();
                etType.setText(item.getTitle());
                switch (item.getItemId())
                {
                    case 0:
                        type="movie";
                        break;

                    case 1:
                        type="series";
                        break;

                    case 2:
                        type="program";
                        break;

                }
                bottomSheet.dismiss();
            }

            @Override
            public void onSheetItemSelected(BottomSheet bottomSheet, MenuItem item)
            {

            }

            @Override
            public void onSheetDismissed(@NonNull BottomSheet bottomSheet, int i)
            {

            }
        });

    }

}
