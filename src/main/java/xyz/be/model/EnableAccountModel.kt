/*
 * Carries an account-enable response: a flag, text fields, a highlight list and Android kit
 * settings.
 */
package xyz.be.model

class EnableAccountModel(
        val flag: Int,
        val title: String,
        val message: String,
        val content: String,
        val imageNote: String,
        val highlight: List<Highlight>,
        val useAndroidKit: Boolean,
        val limitAndroidKit: Int,
)
