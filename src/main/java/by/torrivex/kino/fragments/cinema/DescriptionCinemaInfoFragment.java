package by.torrivex.kino.fragments.cinema;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import by.torrivex.kino.GeneralData;
import by.torrivex.kino.ImagePreview;
import by.torrivex.kino.R;
import by.torrivex.kino.content.CinemaItem;
import by.torrivex.kino.listenter.PhoneClickListener;
import by.torrivex.kino.listenter.imageloader.ImageLoaderImageLoadingListener;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Фрагмент для отображения информации о кинотетре
 */
public class DescriptionCinemaInfoFragment extends Fragment {

    public static final String CINEMA_ITEM_KEY = "cinema_item";

    private static final String TAG = DescriptionCinemaInfoFragment.class.getSimpleName();
    /**
     * Reference image size in pixels; the row height keeps this 509:340 ratio scaled to the screen
     * width.
     */
    private static final int DEFAULT_IMAGE_WIDTH = 509;
    private static final int DEFAULT_IMAGE_HEIGHT = 340;

    /**
     * Collapsed description shows at most three lines; DESCRIPTION_SHOW lifts the limit.
     */
    private static final int DESCRIPTION_HIDE = 3;
    private static final int DESCRIPTION_SHOW = Integer.MAX_VALUE;

    private View mView;
    private LayoutInflater mInflater;

    private TextView mDescriptionTextView;
    private ToggleButton mHandleToggleButton;
    private Button mPhoneButton;
    private LinearLayout mLinearLayout;

    private CinemaItem mCinemaItem;

    private ImageLoader mImageLoader;

    private int layoutHeight; //высота ImageView в строке

    public DescriptionCinemaInfoFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The init steps run in this order because each one reads fields set by the one before:
        // views, then the cinema item and loader, then texts and photos, then listeners.
        mView = inflater.inflate(R.layout.description_cinema_info_fragment, container, false);
        initView();
        initFields();
        initViewFields();
        initEvents();
        return mView;
    }

    /**
     * Не забываем очищать (от греха подальше)
     */
    @Override
    public void onDestroy() {
        // Drops the photo rows, and with them their image views and click listeners, before the
        // fragment goes away.
        if(mLinearLayout != null && mLinearLayout.getChildCount() > 0){
            mLinearLayout.removeAllViews();
        }
        super.onDestroy();
    }

    private void initView() {

        mDescriptionTextView = (TextView) mView.findViewById(R.id.mCinemaDescriptionTextView);
        mHandleToggleButton = (ToggleButton) mView.findViewById(R.id.mHandleButton);
        mPhoneButton = (Button) mView.findViewById(R.id.mPhoneButton);
        mLinearLayout = (LinearLayout) mView.findViewById(R.id.mLinearLayout);

    }

    private void initFields() {

        // Without arguments mCinemaItem stays null, and initViewFields then throws on the first
        // getter.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mCinemaItem = arguments.getParcelable(CINEMA_ITEM_KEY);
        }

        // Kept for addPhotoToLayout, which inflates one row per pair of photos.
        mInflater = LayoutInflater.from(getActivity());

        //получаем ширину экрана
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        //получаем коэффициент, на который умножить размеры изображения
        double mult = display.getWidth() / (double) DEFAULT_IMAGE_WIDTH;

        //высчитаываем высоту изображения
        layoutHeight = (int) (mult * DEFAULT_IMAGE_HEIGHT);
        //отнимаем от высоты 7/22 для распределения между двумя изображениями с учетом доп. отступов на краях (размеры изображений фиксированы по ширине и высоте, которая по пропорции)
        layoutHeight = (int) (layoutHeight - (layoutHeight / 22.0)
                * 7.0);

        //инициализируем imageLoader (тянем изображение)
        mImageLoader = ImageLoader.getInstance();
        //очищаем кэш
        mImageLoader.clearDiscCache();
        // Both caches are cleared and the loader re-initialised every time this view is created,
        // so every photo here is downloaded afresh.
        mImageLoader.clearMemoryCache();
        //инициализируем
        mImageLoader.init(GeneralData.getDefaultImageLoaderConfiguration(getActivity()));

    }

    /**
     * Needs a non-null mCinemaItem; unlike the movie fragment there is no null check.
     */
    private void initViewFields() {
        mDescriptionTextView.setText(mCinemaItem.getmDescription());
        mPhoneButton.setText(mCinemaItem.getmPhone());

        //инициализируем нашу картустку (добавляем изображения)
        initPhotoLayout();
    }

    /**
     * The phone listener captures the number once, here; later changes to the item are not seen.
     */
    private void initEvents() {
        mPhoneButton.setOnClickListener(new PhoneClickListener(getActivity(), mCinemaItem.getmPhone()));
        mHandleToggleButton.setOnCheckedChangeListener(new HandleOnCheckedCHangeListener());
    }

    /**
     * Заполняем картинками
     */
    private void initPhotoLayout() {
        //если список не пустой
        if (mCinemaItem.getmPhotoList() != null && mCinemaItem.getmPhotoList().size() > 0) {

            //двигаемся на 2 изображения за итерацию (т.к. в одной строке 2 изображения)
            for (int i = 0; i < mCinemaItem.getmPhotoList().size(); i += 2) {
                //тянем изображение
                String url1 = mCinemaItem.getmPhotoList().get(i);

                //если поддерживается следующий индекс, также тянем изображение, иначе 2е будет = null
                String url2 = null;
                // With an odd count the last row gets a null second URL and its right image stays
                // empty and unclickable. For example, 5 photos give rows for indices 0-1, 2-3 and
                // 4.
                if (i + 1 < mCinemaItem.getmPhotoList().size())
                    url2 = mCinemaItem.getmPhotoList().get(i + 1);

                //добавляем на экран
                addPhotoToLayout(url1, url2, i);
            }
        }
    }

    /**
     * position is the list index of the first photo in the row; the second photo uses position +
     * 1.
     */
    private void addPhotoToLayout(String photoUrlOne, String photoUrlTwo, int position) {

        //заплняем из layout-а
        View itemView = mInflater.inflate(R.layout.cinema_photo_list_view_item, mLinearLayout, false);

        //инициализируем элементы
        ImageView mImageView1 = (ImageView) itemView.findViewById(R.id.mImageView1);
        // Both views exist in every row; only those with a URL get an image and a click listener.
        ImageView mImageView2 = (ImageView) itemView.findViewById(R.id.mImageView2);
        ProgressBar mProgressBar1 = (ProgressBar) itemView.findViewById(R.id.mProgressBar1);
        ProgressBar mProgressBar2 = (ProgressBar) itemView.findViewById(R.id.mProgressBar2);

        //если первое изображение поддерживается (2е не обязательно)
        if (photoUrlOne != null) {
            //тянем изображение, добавляем на экран
            mImageLoader.displayImage(photoUrlOne, mImageView1, new ImageLoaderImageLoadingListener(mImageView1, mProgressBar1));

            //устанавливаем обработчик нажатий (для возможности просмотра)
            mImageView1.setOnClickListener(new PhotoImageViewOnClickListener(position));
        }

        //если второе изображение поддерживается
        if (photoUrlTwo != null) {
            //тянем изображение, добавляем на экран
            mImageLoader.displayImage(photoUrlTwo, mImageView2, new ImageLoaderImageLoadingListener(mImageView2, mProgressBar2));

            //устанавливаем обработчик нажатий (для возможности просмотра)
            mImageView2.setOnClickListener(new PhotoImageViewOnClickListener(position + 1));
        }

        //устанавливаем наш слой и высотой, которая была расчитана ранее
        itemView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, layoutHeight));
        //добавляем на нашу картусшку
        mLinearLayout.addView(itemView);

    }

    /**
     * Обработчик нажатий на тогле, обрабатывает клики (отображение/скрытие описания)
     */
    private class HandleOnCheckedCHangeListener implements CompoundButton.OnCheckedChangeListener {
        /**
         * Runs only when the toggle itself changes; the text view here has no click handler of its
         * own.
         */
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Log.d(TAG, "Handle state changed: " + isChecked);
            Integer lines = isChecked ? DESCRIPTION_SHOW : DESCRIPTION_HIDE;
            mDescriptionTextView.setMaxLines(lines);
        }
    }

    /**
     * Обработчик нажатий на изображение (позволяет приблизить)
     */
    private class PhotoImageViewOnClickListener implements View.OnClickListener {

        /**
         * The tapped photo, on which the preview opens.
         */
        private int position;

        public PhotoImageViewOnClickListener(int position) {
            this.position = position;
        }

        /**
         * The cast assumes getmPhotoList returns an ArrayList; any other List type throws
         * ClassCastException here.
         */
        @Override
        public void onClick(View v) {
            //создаем intent
            Intent intent = new Intent(getActivity(), ImagePreview.class);
            //добавляем изображения
            intent.putExtra("image_list", (ArrayList<String>) mCinemaItem.getmPhotoList());
            //текущий заголовок
            intent.putExtra("title", mCinemaItem.getmName());
            //фотография, на которой открыть
            intent.putExtra("position", position);

            //отображаем
            getActivity().startActivity(intent);
        }
    }
}
