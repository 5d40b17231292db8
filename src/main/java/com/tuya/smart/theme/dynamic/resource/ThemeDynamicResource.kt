/*
 * Reapplies theme-dependent colors, tints, drawables and corner radii to views inflated from XML,
 * by rereading each view's AttributeSet and resolving the raw attribute values through OptToolBox.
 * The is* predicates test the view type that each handle* method casts to, and each handler walks
 * every attribute, matching bare and prefixed names. A property is set only when OptToolBox yields
 * a non-null result, except the card corner radius. A style attribute triggers a styled lookup
 * against DynamicThemeStyle, with DefaultDynamicThemeStyle as fallback. The action bar case defers
 * its work to a layout listener, and openDynamicTheme enables logging and registers a listener
 * with the transformer manager service.
 */
package com.tuya.smart.theme.dynamic.resource

import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.ActionBarContainer
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView

import com.tuya.android.dynamic_resource_api.AbsTransformerManagerService
import com.tuya.smart.api.MicroContext
import com.tuya.smart.theme.dynamic.resource.core.OptToolBox
import com.tuya.smart.theme.dynamic.resource.util.Logger
import com.tuya.smart.theme.dynamic.resource.util.ReflectionUtil

object ThemeDynamicResource {

    /**
     * Attribute names are compared as plain strings; most come as a bare and prefixed pair, with
     * the prefixed one built from the bare, so attributeAndroidTextColor is "android:textColor".
     */
    private const val attributeTextColor = "textColor"

    private const val attributeAndroidTextColor = "android:$attributeTextColor"
    private const val attributeTextColorHint = "textColorHint"
    private const val attributeAndroidTextColorHint = "android:$attributeTextColorHint"
    private const val attributeDrawableTint = "drawableTint"
    private const val attributeAndroidDrawableTint = "android:$attributeDrawableTint"
    private const val attributeTint = "tint"
    private const val attributeAndroidTint = "android:$attributeTint"
    private const val attributeAppTint = "app:$attributeTint"

    /**
     * CardView attributes are matched by bare name only.
     */
    private const val attributeCardCornerRadius = "cardCornerRadius"
    private const val attributeCardBackgroundColor = "cardBackgroundColor"

    private const val attributeStyle = "style"

    private const val attributeBackground = "background"
    private const val attributeAndroidBackground = "android:$attributeBackground"

    private const val attributeBackgroundTint = "backgroundTint"
    private const val attributeAndroidBackgroundTint = "android:$attributeBackgroundTint"
    private const val attributeForegroundTint = "foregroundTint"
    private const val attributeAndroidForegroundTint = "android:$attributeForegroundTint"
    /**
     * Acts only on a style attribute: it reads the title text style and background from the
     * resolved style, then applies them to the inner Toolbar on each layout change rather than at
     * once.
     */
    internal fun handleActionBarContainer(view: View, attrs: AttributeSet) {
        val attributeCount = attrs.attributeCount
        for (i in 0 until attributeCount) {
            val attrName = attrs.getAttributeName(i)
            if (attrName == attributeStyle) {
                // With defStyleAttr 0 no theme default-style attribute is consulted, so values
                // missing from the view's style fall back to DefaultDynamicThemeStyle.
                val array = view.context.obtainStyledAttributes(
                    attrs,
                    R.styleable.DynamicThemeStyle, 0,
                    R.style.DefaultDynamicThemeStyle
                )

                val titleTextStyle = TypedValue()
                array.getValue(
                    R.styleable.DynamicThemeStyle_android_titleTextStyle,
                    titleTextStyle
                )

                val background = TypedValue()
                array.getValue(R.styleable.DynamicThemeStyle_android_background, background)
                array.recycle()
                // The title style is followed only when it resolves to a resource reference; an
                // inline value or an absent attribute leaves the action bar untouched.
                if (titleTextStyle.type == TypedValue.TYPE_REFERENCE) {
                    val titleArray = view.context.obtainStyledAttributes(
                        titleTextStyle.resourceId,
                        R.styleable.DynamicTitleTextStyle
                    )
                    // This overwrites titleTextStyle in place: it no longer holds the style
                    // reference but that style's textColor value, which the listener later
                    // resolves to a color.
                    titleArray.getValue(
                        R.styleable.DynamicTitleTextStyle_android_textColor,
                        titleTextStyle
                    )
                    // The listener captures both TypedValues and resolves them again on every
                    // layout pass; nothing removes it, so the Toolbar colors are reapplied
                    // whenever the container lays out again.
                    view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View?,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            val color = OptToolBox.optColor(view.context, titleTextStyle)
                            // The Toolbar is found by the appcompat action_bar id inside the
                            // container.
                            val toolbar = view.findViewById<Toolbar>(androidx.appcompat.R.id.action_bar)
                            color?.let {
                                toolbar.setTitleTextColor(it)
                            }
                            val drawable = OptToolBox.optDrawable(
                                view.context,
                                background,
                                view.context.theme
                            )
                            drawable?.let {
                                toolbar.background = it
                            }
                            // 去除背景
                            ReflectionUtil.getFieldValue(toolbar, "mTitleTextView")?.let {
                                if (it is TextView) {
                                    it.background = null
                                }
                            }
                        }
                    })
                    // Recycling here does not affect the listener, which holds only the TypedValue
                    // copies, not the TypedArray.
                    titleArray.recycle()
                }
            }
        }
    }

    /**
     * Attributes are handled in the order the set gives them; background and style both assign
     * view.background, so the later one wins, e.g. background followed by style leaves the style's
     * drawable.
     */
    internal fun handleBackground(view: View, attrs: AttributeSet) {
        val attributeCount = attrs.attributeCount
        for (i in 0 until attributeCount) {
            val attrName = attrs.getAttributeName(i)
            if (attrName == attributeBackground || attrName == attributeAndroidBackground) {
                val value = attrs.getAttributeValue(i)
                val drawableRes = OptToolBox.optDrawable(view.context, value, view.context.theme)
                drawableRes?.let {
                    view.background = drawableRes
                }
            } else if (attrName == attributeBackgroundTint || attrName == attributeAndroidBackgroundTint) {
                val value = attrs.getAttributeValue(i)
                val colorRes = OptToolBox.optColor(view.context, value, view.context.theme)
                colorRes?.let {
                    // backgroundTintList exists from API 21; on older devices the resolved color
                    // is dropped.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        view.backgroundTintList = it
                    }
                }
            } else if (attrName == attributeForegroundTint || attrName == attributeAndroidForegroundTint) {
                val value = attrs.getAttributeValue(i)
                val colorRes = OptToolBox.optColor(view.context, value, view.context.theme)
                colorRes?.let {
                    // foregroundTintList exists from API 23; below that the resolved color is
                    // dropped.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        view.foregroundTintList = it
                    }
                }
            } else if (attrName == attributeStyle) {
                // Same styled lookup as the action bar path, but only the background is read and
                // it is applied immediately.
                val array = view.context.obtainStyledAttributes(
                    attrs,
                    R.styleable.DynamicThemeStyle, 0,
                    R.style.DefaultDynamicThemeStyle
                )
                val background = TypedValue()
                array.getValue(R.styleable.DynamicThemeStyle_android_background, background)
                val drawable = OptToolBox.optDrawable(
                    view.context,
                    background,
                    view.context.theme
                )
                drawable?.let {
                    view.background = it
                }
                array.recycle()
            }
        }
    }

    /**
     * The view is cast to CardView in each matching branch, so any other view type throws
     * ClassCastException; isCardView is the corresponding test.
     */
    internal fun handleCardView(view: View, attrs: AttributeSet) {
        val attributeCount = attrs.attributeCount
        for (i in 0 until attributeCount) {
            val attrName = attrs.getAttributeName(i)
            if (attrName == attributeCardCornerRadius) {
                val value = attrs.getAttributeValue(i)
                // The optPx result is converted to Float and set as the radius with no null check,
                // so unlike the color branches this one always assigns a value.
                val dimension = OptToolBox.optPx(view.context, value)
                (view as CardView).radius = dimension.toFloat()
            } else if (attrName == attributeCardBackgroundColor) {
                val value = attrs.getAttributeValue(i)
                val colorRes = OptToolBox.optColor(view.context, value, view.context.theme)
                colorRes?.let {
                    (view as CardView).setCardBackgroundColor(it)
                }
            }
        }
    }

    internal fun handleImageView(view: View, attrs: AttributeSet) {
        val attributeCount = attrs.attributeCount
        for (i in 0 until attributeCount) {
            val attrName = attrs.getAttributeName(i)
            // Matches the bare, android: and app: spellings of tint.
            if (attrName == attributeTint || attrName == attributeAndroidTint || attrName == attributeAppTint) {
                val value = attrs.getAttributeValue(i)
                // The color is resolved only on API 21 and above, where imageTintList exists.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    val colorRes = OptToolBox.optColor(view.context, value, view.context.theme)
                    colorRes?.let {
                        (view as ImageView).imageTintList = colorRes
                    }
                }
            }
        }
    }

    /**
     * textColor and style can both set the text color; the later attribute in the set overrides
     * the earlier, e.g. style followed by textColor keeps textColor's color.
     */
    internal fun handleTextView(view: View, attrs: AttributeSet) {
        val attributeCount = attrs.attributeCount
        for (i in 0 until attributeCount) {
            val attrName = attrs.getAttributeName(i)
            if (attrName == attributeTextColor || attrName == attributeAndroidTextColor) {
                val value = attrs.getAttributeValue(i)
                setTextColor(view, value)
            } else if (attrName == attributeTextColorHint || attrName == attributeAndroidTextColorHint) {
                val value = attrs.getAttributeValue(i)
                val colorRes = OptToolBox.optColor(view.context, value, view.context.theme)
                colorRes?.let {
                    (view as TextView).setHintTextColor(colorRes)
                }
            } else if (attrName == attributeDrawableTint || attrName == attributeAndroidDrawableTint) {
                val value = attrs.getAttributeValue(i)
                setTextDrawableTint(view, value)
            } else if (attrName == attributeStyle) {
                // Besides the text color, setTextStyle can also replace the view's background.
                setTextStyle(view, attrs)
            }
        }
    }

    internal fun isActionBarContainer(view: View): Boolean {
        return view is ActionBarContainer
    }

    internal fun isCardView(view: View): Boolean {
        return view is CardView
    }

    private fun isEditText(view: View): Boolean {
        return view is EditText
    }

    internal fun isImageView(view: View): Boolean {
        return view is ImageView
    }

    internal fun isTextView(view: View): Boolean {
        return view is TextView
    }

    /**
     * A null result from optColor leaves the inflated text color in place.
     */
    private fun setTextColor(view: View, attrValue: String) {
        val colorRes = OptToolBox.optColor(view.context, attrValue, view.context.theme)
        colorRes?.let {
            (view as TextView).setTextColor(it)
        }
    }

    /**
     * compoundDrawableTintList needs API 23; below it the value is neither resolved nor applied.
     */
    private fun setTextDrawableTint(view: View, attrValue: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val colorRes = OptToolBox.optColor(view.context, attrValue, view.context.theme)
            colorRes?.let {
                (view as TextView).compoundDrawableTintList = it
            }
        }
    }

    /**
     * Reads textColor and background from the style named in attrs, falling back to
     * DefaultDynamicThemeStyle, and applies each only when OptToolBox resolves it.
     */
    private fun setTextStyle(view: View, attrs: AttributeSet) {
        val array = view.context.obtainStyledAttributes(
            attrs,
            R.styleable.DynamicThemeStyle, 0,
            R.style.DefaultDynamicThemeStyle
        )
        val value = TypedValue()
        array.getValue(R.styleable.DynamicThemeStyle_android_textColor, value)
        // This call passes the TypedValue without a theme, unlike the string-based optColor calls.
        val colorRes = OptToolBox.optColor(view.context, value)
        colorRes?.let {
            (view as TextView).setTextColor(it)
        }
        // the same TypedValue is reused for the background lookup
        array.getValue(R.styleable.DynamicThemeStyle_android_background, value)
        val drawable = OptToolBox.optDrawable(
            view.context,
            value,
            view.context.theme
        )
        drawable?.let {
            view.background = it
        }
        array.recycle()
    }

    /**
     * Logging is turned on first; the listener is registered only when the service lookup returns
     * non-null, otherwise dynamic theming stays unregistered and nothing is thrown.
     */
    fun openDynamicTheme() {
        Logger.setEnable(true)
        val multiTheme = MicroContext.findServiceByInterface<AbsTransformerManagerService>(
            AbsTransformerManagerService::class.java.name
        )
        multiTheme?.register(openDynamicThemeListener())
    }
}
