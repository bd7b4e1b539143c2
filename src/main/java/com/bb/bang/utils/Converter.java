/*
 * Converts model values and server codes into display strings, share titles, request signatures
 * and Android view settings, and routes a user into a live room. The helpers are static and read
 * shared app state through BangApplication: the current user (name, balances, uid), the last known
 * location and the app resources. The balance helpers change the current user in place. The media
 * helpers size a container from the first content item's extend list, then choose how to load the
 * image. The live-room helpers fetch a circle asynchronously and start an activity from the
 * callback.
 */
package com.bb.bang.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.activity.BaseActivity;
import com.bb.bang.activity.CircleDetailAndLiveReBuildQNYActivity;
import com.bb.bang.activity.FenvavelLiveActivity;
import com.bb.bang.api.CircleApi;
import com.bb.bang.json.JsonParser;
import com.bb.bang.json.JsonParserException;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.CameraInfo;
import com.bb.bang.model.Channel;
import com.bb.bang.model.Circle;
import com.bb.bang.model.LocationInfo;
import com.bb.bang.model.RecentContent;
import com.bb.bang.model.RecentInfo;
import com.bb.bang.model.User;
import com.bb.bang.net.ImageLoader;
import com.bb.bang.widget.UrlImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Converter {

    /**
     * These are the bounds of the voice-bubble width formula. A clip of 0 seconds gets the 60dp
     * minimum and a 60-second clip reaches 260dp; longer clips are not clamped.
     */
    private static final float MIN_AUDIO_WIDTH = 60f;
    private static final float MAX_AUDIO_DURATION = 60f;
    private static final float BASE_AUDIO_WIDTH = 200f;

    public static String int2String(int data) {
        return String.valueOf(data);
    }

    /**
     * Code 0 means public; any other value, including unknown codes, gives the private label.
     */
    public static String convertPermissionString(int permission) {
        return permission == 0 ? BangApplication.getAppResources().getString(R.string.permission_public)
                : BangApplication.getAppResources().getString(R.string.permission_private);
    }

    /**
     * 1 maps to official and 2 to community; every other value falls through to the occupation
     * label.
     */
    public static String convertCircleTypeString(int type) {
        return type == 1 ? BangApplication.getAppResources().getString(R.string.official)
                : type == 2 ? BangApplication.getAppResources().getString(R.string.community)
                : BangApplication.getAppResources().getString(R.string.occupation);
    }

    /**
     * Codes outside 0 to 3 keep the empty default, so callers get a blank string rather than an
     * error.
     */
    public static String convertVerModeString(int aMode) {
        String mode = "";
        switch (aMode) {
            case 0:
                mode = BangApplication.getAppResources().getString(R.string.enter_anyway);
                break;
            case 1:
                mode = BangApplication.getAppResources().getString(R.string.need_admin_verify);
                break;
            case 2:
                mode = BangApplication.getAppResources().getString(R.string.enter_by_answer_text);
                break;
            case 3:
                mode = BangApplication.getAppResources().getString(R.string.not_allow_text);
                break;
        }
        return mode;
    }

    /**
     * Divides the distance by 1000 before formatting, e.g. 2500 becomes 2.5, which is passed to
     * Toolkit.numberFormat with 2 as its second argument.
     */
    public static String convertDis(double dis) {
        return Toolkit.numberFormat(dis / 1000, 2);
    }

    /**
     * Only state 1 reads as living; every other state shows the unusual label.
     */
    public static String convertChannelState(int lstate) {
        return lstate == 1 ? BangApplication.getAppResources().getString(R.string.living)
                : BangApplication.getAppResources().getString(R.string.unusual);
    }

    /**
     * Shows the company, the position, or both joined by one space, and hides the view when both
     * are empty.
     */
    public static void setCompanyAndPosition(User user, TextView text) {
        // Resets to visible first, so a view hidden by an earlier call with empty data shows again
        // once data is present.
        text.setVisibility(View.VISIBLE);
        boolean eCompany = TextUtils.isEmpty(user.getCompany());
        boolean ePosition = TextUtils.isEmpty(user.getPosition());
        if (eCompany && ePosition) {
            text.setVisibility(View.GONE);
        } else if (!eCompany && ePosition) {
            text.setText(user.getCompany());
        } else if (eCompany && !ePosition) {
            text.setText(user.getPosition());
        } else {
            text.setText(user.getCompany() + " " + user.getPosition());
        }
    }

    /**
     * The badge is visible only when the user's position certification flag equals 1.
     */
    public static void setLevel(User user, ImageView img) {
        if (user.getPosCert() == 1) {
            img.setVisibility(View.VISIBLE);
        } else {
            img.setVisibility(View.GONE);
        }
    }

    /**
     * Zeros the last two digits of a numeric area code, e.g. 310115 / 100 * 100 = 310100. A
     * non-numeric or null code throws NumberFormatException from Integer.parseInt.
     */
    public static int convertCityCode(String acode) {
        return Integer.parseInt(acode) / 100 * 100;
    }

    /**
     * Copies the coordinates and city, trims the address through Toolkit.extractAddress and stores
     * the area code truncated to hundreds. The reverse conversion therefore cannot restore the
     * original district code.
     */
    public static LocationInfo convertLocation(AMapLocation location) {
        LocationInfo info = new LocationInfo();
        info.setLatitude(location.getLatitude());
        info.setLongitude(location.getLongitude());
        info.setAddress(Toolkit.extractAddress(location.getAddress()));
        info.setCity(location.getCity());
        info.setCityCode(convertCityCode(location.getAdCode()));
        return info;
    }

    /**
     * Builds a location marked with error code 0, the AMap success code, and writes the city code
     * back as its decimal string.
     */
    public static AMapLocation convertLocation(LocationInfo info) {
        AMapLocation aMapLocation = new AMapLocation("");
        aMapLocation.setErrorCode(0);
        aMapLocation.setLatitude(info.getLatitude());
        aMapLocation.setLongitude(info.getLongitude());
        aMapLocation.setAddress(info.getAddress());
        aMapLocation.setCity(info.getCity());
        aMapLocation.setAdCode(String.valueOf(info.getCityCode()));
        return aMapLocation;
    }

    /**
     * Fills the share_live_code_title format with the current user's name and then the channel
     * title, in that order.
     */
    public static String createCodeTitle(Channel channel) {
        String name = BangApplication.getAppContext().getCurrentUser().getName();
        return String.format(BangApplication.getAppResources().getString(R.string.share_live_code_title),
                name, channel.getTitle());
    }

    /**
     * Uses the same argument order, with the post's circle name as the second value.
     */
    public static String createCodeTitle(RecentInfo info) {
        String name = BangApplication.getAppContext().getCurrentUser().getName();
        return String.format(BangApplication.getAppResources().getString(R.string.share_info_code_title),
                name, info.getCircleName());
    }

    public static String createShareTitle(Channel channel) {
        String name = BangApplication.getAppContext().getCurrentUser().getName();
        return String.format(BangApplication.getAppResources().getString(R.string.share_live_title),
                name, channel.getTitle());
    }

    /**
     * The circle name passes through convertQuanName, so the title's name always carries the 圈
     * character.
     */
    public static String createShareTitle(Circle circle) {
        return String.format(BangApplication.getAppResources().getString(R.string.share_circle_title),
                BangApplication.getAppContext().getCurrentUser().getName(), convertQuanName(circle.getName()));
    }

    /**
     * Only the user's name is filled in; the post itself does not affect the title.
     */
    public static String createShareTitle(RecentInfo info) {
        return String.format(BangApplication.getAppResources().getString(R.string.share_info_title),
                BangApplication.getAppContext().getCurrentUser().getName());
    }

    /**
     * Falls back to the generic share_circle_content text when the post has no text.
     */
    public static String createShareContent(RecentInfo info) {
        String text = info.getText();
        return TextUtils.isEmpty(text) ? BangApplication.getAppContext().getString(R.string.share_circle_content) : text;
    }

    /**
     * Returns the fixed share_circle_content text whatever the two arguments are.
     */
    public static String createShareContent(Circle circle, Channel channel) {
        return BangApplication.getAppResources().getString(R.string.share_circle_content);
    }

    /**
     * Appends 圈 only when the name does not already contain it anywhere; a name with 圈 in the
     * middle is returned unchanged. A null name throws.
     */
    public static String convertQuanName(String circleName) {
        return !circleName.contains("圈") ? circleName + "圈" : circleName;
    }

    /**
     * Hashes timeStamp, token and visitorId as a query-style string with MD5Encrypt. Any change in
     * the key names, their order or the & separators changes the hash.
     */
    public static String convertSign(String timestamp, String token, int userid) {
        StringBuilder builder = new StringBuilder();
        builder.append("timeStamp=")
                .append(timestamp)
                .append("&token=").append(token)
                .append("&visitorId=").append(userid);
        return MD5Encrypt.encryptStr(builder.toString());
    }


    /**
     * Concatenates token, user id and version with no separators before hashing, so the argument
     * order decides the result.
     */
    public static String convertSign(String token, String userId, String version) {
        String orignalStr = token + userId + version;
        return MD5Encrypt.encryptStr(orignalStr);
    }
    


    /**
     * Same rule as the point version: an amount equal to the balance is deducted.
     */
    @Deprecated
    public static void convertDelBalance(double reduce) {
        // Reads and writes the current user's balance directly. An amount equal to the balance
        // leaves exactly 0, e.g. 50.0 taken from 50.0.
        double balance = BangApplication.getAppContext().getCurrentUser().getBalance();
        if (reduce <= balance) {
            double residue = balance - reduce;
            BangApplication.getAppContext().getCurrentUser().setBalance(residue);
        } else {
            ToastUitl.showShort("金额有误");
        }
    }

    /**
     * An amount up to the whole balance is deducted. A larger one is rejected with a toast and
     * leaves it unchanged.
     */
    public static void convertDelBalance(int reduce) {
        // Example: with a balance of 100, reducing by 30 leaves 70, while reducing by 120 shows
        // the toast and keeps 100.
        int balance = BangApplication.getAppContext().getCurrentUser().getPointBalance();
        if (reduce <= balance) {
            int residue = balance - reduce;
            BangApplication.getAppContext().getCurrentUser().setPointBalance(residue);
        } else {
            ToastUitl.showShort("金额有误");
        }
    }

    /**
     * Adds the amount to the current user's balance with no bound or sign check, so a negative
     * argument lowers it.
     */
    public static void convertAddBalance(double reduce) {
        double balance = BangApplication.getAppContext().getCurrentUser().getBalance();
        double residue = balance + reduce;
        BangApplication.getAppContext().getCurrentUser().setBalance(residue);
    }


    /**
     * This is the integer counterpart working on the point balance, and it is also unchecked.
     */
    public static void convertAddBalance(int reduce) {
        int balance = BangApplication.getAppContext().getCurrentUser().getPointBalance();
        int residue = balance + reduce;
        BangApplication.getAppContext().getCurrentUser().setPointBalance(residue);
    }


    /**
     * 语音框的宽percent = （60+200 * 时长 / 60）dp
     */
    public static void convertAudioContainerWidth(String duration, LinearLayout lay) {
        // An unparsable duration leaves f at 0, which gives the 60dp minimum width.
        float f = 0;
        try {
            f = Float.parseFloat(duration);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // A duration of 30 gives 60 + 200 * 30 / 60 = 160dp, which is converted to pixels before
        // it is applied.
        int width = DisplayUtil.dip2px(MIN_AUDIO_WIDTH + BASE_AUDIO_WIDTH * f / MAX_AUDIO_DURATION);
        DisplayUtil.setWidgetWidth(lay, width);
    }

    /**
     * Sizes doneArea from the [width, height] pair in the first content item's extend list. It
     * returns true only when the scaled height was capped at a 3:4 width-to-height frame.
     */
    private static boolean convertVideoWH(Context context, RecentInfo info, UrlImageView img, View doneArea) {
        //设置高度
        Object ext = ((RecentContent) info.getContent().get(0)).getExtend();
        boolean convert = false;

        // Without a usable extend list, the area falls back to DisplayUtil.setWidgetByScreenWidth
        // and the method returns false.
        if (ext == null || !(ext instanceof ArrayList)) {
            DisplayUtil.setWidgetByScreenWidth(context, doneArea);
            return false;
        }
        ArrayList<Object> arrayList = (ArrayList<Object>) ext;
        int width = 0, height = 0;
        // Parsing through Float accepts decimal strings such as 720.0, which are then truncated to
        // int.
        try {
            width = (int) Float.parseFloat(arrayList.get(0).toString());
            height = (int) Float.parseFloat(arrayList.get(1).toString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            convert = false;
        }
        // A failed parse or a zero dimension leaves 0 here, so this fallback also guards the
        // division below.
        if (width == 0 || height == 0) {
            DisplayUtil.setWidgetByScreenWidth(context, doneArea);
            return convert;
        }
        // Scales to the screen width and caps the height at 4/3 of it. With a width of 1080, a
        // 720x1280 video gives 1280*1080/720 = 1920, which is over 1440, so 1440 is used and true
        // is returned. A 1280x720 video gives 607 and false.
        int curWidth = DisplayUtil.getScreenMeasure(context).widthPixels;
        int maxHeight = 4 * curWidth / 3;
        int realHeight = height * curWidth / width;
        if (realHeight > maxHeight) convert = true;
        DisplayUtil.setWidgetHeight(doneArea, convert ? maxHeight : realHeight);

        return convert;
    }


    /**
     * Without extend data the photo is shown as a blurred image. With it, the photo's aspect ratio
     * decides between a blurred-background fit and a center crop.
     */
    public static void convertPhotoSrc(Context context, RecentInfo info, UrlImageView img, String prefix) {
        img.setScaleType(ImageView.ScaleType.FIT_CENTER);
        boolean convert = false;
        if (((RecentContent) info.getContent().get(0)).getExtend() != null) {
            //设置高度
            convert = convertVideoWH(context, info, null, img);
            // When the height is capped, the cover is loaded blurred behind the fitted image
            // instead of cropping it.
            if (convert) {
                ImageLoader.loadBlurredBackground(context, prefix + ((RecentContent) info.getContent().get(0)).getCover(), img, img);


            } else {
                // When the height is not capped, the view already matches the photo's aspect
                // ratio, so CENTER_CROP fills it with little loss.
                img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                img.setImageUrl(prefix + ((RecentContent) info.getContent().get(0)).getUrl());

            }
        } else {
            ImageLoader.loadBlurredImage(context, prefix + ((RecentContent) info.getContent().get(0)).getUrl(), img);

        }
    }

    /**
     * Sizes mbsContainer first and then picks how to show the cover. Tall videos are fitted inside
     * with a blurred copy behind them. Others are stretched with FIT_XY into the container, whose
     * height already follows the video's aspect ratio.
     */
    public static void convertVideoCover(Context context, RecentInfo info, UrlImageView img, View mbsContainer, String prefix) {
        boolean convert = convertVideoWH(context, info, img, mbsContainer);
        if (convert) {
            img.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageLoader.loadBlurredBackground(context, prefix + ((RecentContent) info.getContent().get(0)).getCover(), img, mbsContainer);
        } else {
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            img.setImageUrl(prefix + ((RecentContent) info.getContent().get(0)).getCover());
        }
    }


    /**
     * 1 selects the official_recommend label; any other value selects attened_user.
     */
    public static String convertIsOfficial(int isOfficial) {
        return isOfficial == 1
                ? BangApplication.getAppResources().getString(R.string.official_recommend)
                : BangApplication.getAppResources().getString(R.string.attened_user);
    }

    /**
     * Only channels of camera type 2 yield camera details. The untyped info object is serialised
     * to JSON and parsed back as CameraInfo. The result is null for other types, a null info or a
     * parse failure.
     */
    public static CameraInfo getCameraInfo(Channel channel) {
        CameraInfo info = null;
        if (channel.getCameraType() == 2) {
            Object obj = channel.getInfo();
            if (obj != null) {
                try {
                    info = JsonParser.fromJson(JsonParser.toJson(obj), CameraInfo.class);
                } catch (JsonParserException e) {
                    info = null;
                    e.printStackTrace();
                }
            }

        }
        return info;
    }

    /**
     * Sorts in place by ascending role. Collections.sort is stable, so users with equal roles keep
     * their input order.
     */
    public static void sortMember(List<User> staffs) {
        Collections.sort(staffs, new Comparator<User>() {
            @Override
            public int compare(User lhs, User rhs) {
                int role1 = lhs.getRole();
                int role2 = rhs.getRole();

                if (role1 > role2)
                    return 1;
                else if (role1 < role2) {
                    return -1;
                }
                return 0;
            }
        });
    }

    /**
     * Only a channel in state 1 opens. With a circle id, a BaseActivity context and a known
     * location, the circle is fetched first; otherwise the Fenvavel player opens directly with the
     * channel.
     */
    public static void toLiveRoom(Context context, Channel channel) {
        // A null channel is ignored without any feedback.
        if (channel == null) return;
        if (channel.getCurState() == 1) {

            // The circle-detail path requires all three: a circle id, a BaseActivity to show the
            // dialog, and a location for the request.
            final String cid = channel.getCircleId();
            AMapLocation location = BangApplication.getAppContext().getLocation();
            if (!TextUtils.isEmpty(cid) && context instanceof BaseActivity && location != null) {
                final BaseActivity baseActivity = (BaseActivity) context;
                // The dialog opened here is closed in both callbacks.
                baseActivity.startProgressDialog();
                CircleApi.getCircleInfo(baseActivity, cid, BangApplication.getAppContext().getCurrentUser().getUid(), location.getLongitude(),location.getLatitude(), new ManageCallBack<Circle>() {

                    @Override
                    public void onSuccess(Circle circle, boolean success) {
                        baseActivity.stopProgressDialog();

                        // live_type 0 opens the circle-detail screen; the fallback branch uses 1
                        // for the Fenvavel player.
                        Intent intent = new Intent(baseActivity, CircleDetailAndLiveReBuildQNYActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("live_type", 0);


                        bundle.putSerializable("circle",circle);
                        String roomId = channel.getLiveId();
                        // Prefers the channel's live id and falls back to its own id when that is
                        // null.
                        if (roomId == null) roomId = channel.getId();
                        bundle.putString("channelId", roomId);
                        intent.putExtras(bundle);
                        baseActivity.startActivity(intent);
                    }

                    @Override
                    public void onError(Exception e) {
                        baseActivity.stopProgressDialog();
                        ToastUitl.showShort(e.getMessage());
                    }
                });
            } else {
                // This path runs when any requirement is missing. It makes no network call and
                // hands over the whole channel as a Serializable.
                Intent intent = new Intent(context, FenvavelLiveActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("live_type", 1);
                bundle.putSerializable("channel", channel);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }

        } else {
            // Channels not in state 1 only show the live_cant_play toast.
            ToastUitl.showShort(R.string.live_cant_play);
        }
    }

    /**
     * Returns silently when there is no location. The context must be a BaseActivity, because it
     * is cast without a check.
     */
    public static void homeToLiveRoom(final Context context, final String cid,final String liveId) {

        AMapLocation location = BangApplication.getAppContext().getLocation();
        if (location == null) return;

        final BaseActivity baseActivity = (BaseActivity) context;
        CircleApi.getCircleInfo(baseActivity, cid, BangApplication.getAppContext().getCurrentUser().getUid(), location.getLongitude(),location.getLatitude(), new ManageCallBack<Circle>() {

            @Override
            public void onSuccess(Circle circle, boolean success) {
                baseActivity.stopProgressDialog();

                Intent intent = new Intent(baseActivity, CircleDetailAndLiveReBuildQNYActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("live_type", 0);


                bundle.putSerializable("circle",circle);

                // A Bundle keeps one value per key, so the screen receives liveId from the second
                // put under channelId.
                bundle.putString("channelId", cid);
                bundle.putString("channelId", liveId);
                intent.putExtras(bundle);
                baseActivity.startActivity(intent);
            }

            @Override
            public void onError(Exception e) {
                baseActivity.stopProgressDialog();
                ToastUitl.showShort(e.getMessage());
            }
        });
    }

    /**
     * Reformats a time slot from the HHmmss pattern to the HH:mm pattern through
     * Toolkit.convertDate.
     */
    public static String convertFenvavelTimeSlot(String timeSlot) {

        String dateStr = Toolkit.convertDate(timeSlot, "HHmmss", "HH:mm");
        return dateStr;
    }

    /**
     * Turns a seven-character on/off week mask into a 周 list, with index 0 for Monday through 6
     * for Sunday; e.g. 1010000 gives 周一、三. A mask of all ones or all zeros shows the every_day
     * string.
     */
    public static String convertRepeat(String repeatWeek)
    {
        String repeatWeekStr = BangApplication.getAppContext().getString(R.string.every_day);
        try {

            // A null mask throws here and a non-digit character throws in parseInt. Both are
            // caught, and the every_day default is returned.
            if(!repeatWeek.equals("1111111") && !repeatWeek.equals("0000000"))
            {
                StringBuilder sb = new StringBuilder();
                sb.append("周");
                int len = repeatWeek.length();

                for(int i=0;i < len;i++)
                {
                    // Any digit other than 1 counts as off.
                    if(Integer.parseInt(String.valueOf(repeatWeek.charAt(i))) == 1)
                    {
                        switch(i)
                        {
                            case 0:
                            {
                                sb.append("一");
                                sb.append("、");
                                break;
                            }

                            case 1:
                            {
                                sb.append("二");
                                sb.append("、");
                                break;
                            }

                            case 2:
                            {
                                sb.append("三");
                                sb.append("、");
                                break;
                            }

                            case 3:
                            {
                                sb.append("四");
                                sb.append("、");
                                break;
                            }

                            case 4:
                            {
                                sb.append("五");
                                sb.append("、");
                                break;
                            }

                            case 5:
                            {
                                sb.append("六");
                                sb.append("、");
                                break;
                            }

                            case 6:
                            {
                                sb.append("日");
                                break;
                            }
                        }
                    }
                }


                // Only Sunday is written without a separator: with Sunday off, the last day shown drops its own.
                if (sb.charAt(sb.length() - 1) == '、') sb.deleteCharAt(sb.length() - 1);
                repeatWeekStr = sb.toString();
            }


        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return repeatWeekStr;
    }
}
