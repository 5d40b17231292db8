/*
 * Wraps an AutoCompleteTextView with a clear icon and an optional password-visibility icon inside
 * one LinearLayout. initView inflates the layout and wires both icons to onClick, and a text
 * watcher shows the clear icon only while the field has text. The attribute constructors also read
 * a hint, initial text and a password flag from XML. The flag decides whether the toggle icon
 * appears and whether the field starts masked. appendValue keeps a comma-separated history of
 * entries in preferences under a caller-given key.
 */
package cn.calvito.v4.commonres.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import cn.calvito.v4.commonres.R;
import cn.calvito.v4.commonsdk.utils.PreferenceUtils;

import com.hjq.toast.ToastUtils;

public class LeAutoEditText extends LinearLayout implements View.OnClickListener {

    private AutoCompleteTextView editText;
    private ImageView deleteButton;
    private ImageView passwordToggle;
    /**
     * passwordEnabled comes only from the leisPwd attribute; passwordVisible tracks the current
     * masking state flipped by the toggle icon.
     */
    private boolean passwordEnabled = false;
    private boolean passwordVisible = false;
    private View rootView;

    public AutoCompleteTextView getEt_edit_text() {
        return editText;
    }

    /**
     * Leading and trailing whitespace is removed, so a field holding only spaces returns an empty
     * string.
     */
    public String getText() {
        return editText.getText().toString().trim();
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_edit_delete) {
            editText.setText("");
        } else if (id == R.id.iv_edit_pass) {
            // Flips the stored state and applies it, so each tap alternates between masked and
            // visible.
            boolean z = !this.passwordVisible;
            this.passwordVisible = z;
            setPwdVis(z);
        }
    }

    public void setError(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * In both branches the input type change is followed by moving the cursor to the end of the
     * current text, so toggling keeps the caret after the last character.
     */
    public void setPwdVis(boolean isVis) {
        this.passwordVisible = isVis;
        if (isVis) {
            this.editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            this.passwordToggle.setImageResource(R.drawable.public_ic_vis);
            AutoCompleteTextView autoCompleteTextView = this.editText;
            autoCompleteTextView.setSelection(autoCompleteTextView.getText().length());
            return;
        }
        this.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        this.passwordToggle.setImageResource(R.drawable.public_ic_invis);
        AutoCompleteTextView autoCompleteTextView = this.editText;
        autoCompleteTextView.setSelection(autoCompleteTextView.getText().length());
    }

    public void setText(String txt) {
        if (txt == null) {
            return;
        }
        this.editText.setText(txt);
        this.editText.setSelection(txt.length());
    }

    private void initView() {
        View inflate = View.inflate(getContext(), R.layout.public_layout_auto_edit_text, this);
        this.rootView = inflate;
        this.editText = (AutoCompleteTextView) inflate.findViewById(R.id.atv_edit_text);
        this.deleteButton = (ImageView) this.rootView.findViewById(R.id.iv_edit_delete);
        this.passwordToggle = (ImageView) this.rootView.findViewById(R.id.iv_edit_pass);
        this.deleteButton.setOnClickListener(this);
        this.passwordToggle.setOnClickListener(this);
        this.deleteButton.setVisibility(GONE);
        this.passwordToggle.setVisibility(GONE);
        // Only onTextChanged does work. The clear icon is visible exactly while the text length is
        // above zero, including after setText or a tap on the clear icon.
        this.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                if (charSequence.length() > 0) {
                    LeAutoEditText.this.deleteButton.setVisibility(VISIBLE);
                } else {
                    LeAutoEditText.this.deleteButton.setVisibility(GONE);
                }
            }
        });
    }

    /**
     * This constructor reads no attributes, so the hint stays unset and the password toggle stays
     * hidden.
     */
    public LeAutoEditText(Context context) {
        super(context);
        initView();
    }

    public void setText(@StringRes int id) {
        editText.setText(id);
    }

    public LeAutoEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public LeAutoEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }

    /**
     * Example: stored "a,b" with value "c" becomes "a,b,c", while value "b" leaves "a,b"
     * unchanged. A missing entry or the string "unKown" is replaced by the value alone. Matching
     * compares whole comma-separated tokens, and the result is always written back.
     */
    public void appendValue(String prefsKey, String value) {
        String fullURL;
        String customURLs = PreferenceUtils.getInstance().getString(prefsKey);
        if (customURLs != null && !customURLs.equals("unKown")) {
            String[] data = customURLs.split(",");
            int length = data.length;
            int i = 0;
            boolean find = false;
            while (true) {
                if (i >= length) {
                    break;
                } else if (value.equals(data[i])) {
                    find = true;
                    break;
                } else {
                    i++;
                }
            }
            if (!find) {
                fullURL = customURLs + "," + value;
            } else {
                fullURL = customURLs;
            }
        } else {
            fullURL = value;
        }
        PreferenceUtils.getInstance().put(prefsKey, (Object) fullURL);
    }

    /**
     * initView must run first because the attribute values are applied to the views it inflates.
     * Attributes absent from XML give no hint, no initial text and a non-password field.
     */
    private void applyAttributes(AttributeSet attrs) {
        //初始化View
        initView();
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.LeAutoEditText);
        editText.setHint(a.getString(R.styleable.LeAutoEditText_lehint));
        String text = a.getString(R.styleable.LeAutoEditText_letext);
        if (text != null) {
            editText.setText(text);
            editText.setSelection(text.length());
        }
        passwordEnabled = a.getBoolean(R.styleable.LeAutoEditText_leisPwd, false);
        if (passwordEnabled) {
            passwordToggle.setVisibility(VISIBLE);
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            passwordToggle.setVisibility(GONE);
        }
        // The TypedArray is returned to the system once all three values have been read.
        a.recycle();
    }

}
