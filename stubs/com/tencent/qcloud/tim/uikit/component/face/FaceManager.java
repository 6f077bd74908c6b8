// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, the source module of Tencent's chat UI kit): the emoji
// set (built in code: each code "[name]" is drawn as its Unicode emoji) and rendering emoji codes in
// text as pictures.
package com.tencent.qcloud.tim.uikit.component.face;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FaceManager {
    private static final int ICON_SIZE = 64;
    private static final Pattern FACE_PATTERN = Pattern.compile("\\[[^\\[\\]]+\\]");

    private static final String[][] EMOJIS = {
            {"[微笑]", "\uD83D\uDE42"}, {"[大笑]", "\uD83D\uDE04"}, {"[偷笑]", "\uD83E\uDD2D"},
            {"[害羞]", "\uD83D\uDE0A"}, {"[色]", "\uD83D\uDE0D"}, {"[亲亲]", "\uD83D\uDE18"},
            {"[调皮]", "\uD83D\uDE1C"}, {"[酷]", "\uD83D\uDE0E"}, {"[惊讶]", "\uD83D\uDE2E"},
            {"[流泪]", "\uD83D\uDE22"}, {"[大哭]", "\uD83D\uDE2D"}, {"[发怒]", "\uD83D\uDE21"},
            {"[尴尬]", "\uD83D\uDE05"}, {"[疑问]", "\uD83E\uDD14"}, {"[睡]", "\uD83D\uDE34"},
            {"[晕]", "\uD83D\uDE35"}, {"[再见]", "\uD83D\uDC4B"}, {"[强]", "\uD83D\uDC4D"},
            {"[握手]", "\uD83E\uDD1D"}, {"[胜利]", "\u270C\uFE0F"}, {"[抱拳]", "\uD83D\uDE4F"},
            {"[爱心]", "\u2764\uFE0F"}, {"[心碎]", "\uD83D\uDC94"}, {"[玫瑰]", "\uD83C\uDF39"},
            {"[礼物]", "\uD83C\uDF81"}, {"[蛋糕]", "\uD83C\uDF82"}, {"[太阳]", "\u2600\uFE0F"},
            {"[月亮]", "\uD83C\uDF19"}, {"[啤酒]", "\uD83C\uDF7A"}, {"[咖啡]", "\u2615"},
            {"[炸弹]", "\uD83D\uDCA3"}, {"[便便]", "\uD83D\uDCA9"},
    };

    private static final ArrayList<Emoji> EMOJI_LIST = new ArrayList<>();
    private static final LinkedHashMap<String, Emoji> EMOJI_MAP = new LinkedHashMap<>();

    /** Builds the emoji set once. */
    public static synchronized void loadFaceFiles() {
        if (!EMOJI_LIST.isEmpty()) return;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(ICON_SIZE * 0.8f);
        paint.setTextAlign(Paint.Align.CENTER);
        // This stub draws each picture from its Unicode character at run time, whereas the kit
        // loads its emoji pictures from image files bundled in the app's assets.
        for (String[] e : EMOJIS) {
            Bitmap bitmap = Bitmap.createBitmap(ICON_SIZE, ICON_SIZE, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(e[1], ICON_SIZE / 2f, ICON_SIZE / 2f - (fm.ascent + fm.descent) / 2f, paint);
            Emoji emoji = new Emoji();
            emoji.setFilter(e[0]);
            emoji.setEmoji(e[1]);
            emoji.setIcon(bitmap);
            emoji.setWidth(ICON_SIZE);
            emoji.setHeight(ICON_SIZE);
            EMOJI_LIST.add(emoji);
            EMOJI_MAP.put(e[0], emoji);
        }
    }

    public static ArrayList<Emoji> getEmojiList() {
        loadFaceFiles();
        return EMOJI_LIST;
    }

    /** Whether faceChar is the code of an emoji of the set, e.g. "[微笑]". */
    public static boolean isFaceChar(String faceChar) {
        loadFaceFiles();
        return faceChar != null && EMOJI_MAP.containsKey(faceChar);
    }

    public static Bitmap getEmoji(String filter) {
        loadFaceFiles();
        Emoji e = EMOJI_MAP.get(filter);
        return e == null ? null : e.getIcon();
    }

    /**
     * Shows content in comment with each emoji code drawn as its picture. typing: comment is an
     * input box, and its cursor is kept where it was.
     */
    public static void handlerEmojiText(TextView comment, String content, boolean typing) {
        if (comment == null) return;
        loadFaceFiles();
        if (content == null) content = "";
        SpannableStringBuilder sb = new SpannableStringBuilder(content);
        int size = Math.max(1, Math.round(comment.getTextSize() * 1.2f));
        Matcher m = FACE_PATTERN.matcher(content);
        while (m.find()) {
            Emoji e = EMOJI_MAP.get(m.group());
            if (e == null) continue;
            Drawable d = new BitmapDrawable(comment.getResources(), e.getIcon());
            d.setBounds(0, 0, size, size);
            sb.setSpan(new ImageSpan(d), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int selection = comment.getSelectionStart();
        comment.setText(sb);
        if (typing && comment instanceof EditText) {
            int pos = selection < 0 ? sb.length() : Math.min(selection, sb.length());
            ((EditText) comment).setSelection(pos);
        }
    }
}
