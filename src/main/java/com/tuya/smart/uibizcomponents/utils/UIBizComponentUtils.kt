package com.tuya.smart.uibizcomponents.utils

import androidx.annotation.Dimension

import com.tuya.smart.TYThemeUtil
import com.tuya.smart.api.MicroContext
import com.tuya.smart.theme.TyTheme

import java.util.regex.Pattern

/**
 * Converts theme dimension expressions to numbers, e.g. "16+padding-4" gives 16 + the theme
 * "padding" dimen - 4.
 */
object UIBizComponentUtils {

    @JvmStatic
    @Dimension(unit = Dimension.DP)
    fun calculateDimenExpressionDp(expression: String?): Float {

        // A null expression counts as 0 dp.
        if (expression == null) {
            return 0f
        }

        // A plain number such as "12.5" skips tokenizing and theme lookups.
        expression.toFloatOrNull()?.let {
            return it
        }

        var result = 0f

        // Regex to match numbers (integers, decimals, negative numbers) or dimension tokens
        val regex = Pattern.compile("([+-]?[\\w.]+)")
        val matcher = regex.matcher(expression)

        // Process all tokens in the expression
        while (matcher.find()) {
            val token = runCatching { matcher.group() }.getOrNull() ?: continue

            // Try parse the token directly as a number
            val number = token.toFloatOrNull()
            if (number != null) {
                // Number, add to result
                result += number
                continue
            }

            // Signed dimension token, subtract or add its theme value
            if (token.startsWith("-")) {
                result -= TyTheme.getDimen(token.substring(1))
            } else if (token.startsWith("+")) {
                result += TyTheme.getDimen(token.substring(1))
            } else {
                // Dimension token, get the corresponding value from TyTheme
                result += TyTheme.getDimen(token)
            }
        }

        return result
    }

    @JvmStatic
    @Dimension(unit = Dimension.PX)
    fun calculateDimenExpressionPixel(expression: String?): Float {
        // The dp total is converted with the application context's density.
        val dp = calculateDimenExpressionDp(expression)
        return TYThemeUtil.dp2px(MicroContext.getApplication(),dp).toFloat()
    }

}
