// Stand-in for Android Compose's testTagsAsResourceId semantics property.
package androidx.compose.ui.semantics

val TestTagsAsResourceId = SemanticsPropertyKey<Boolean>("TestTagsAsResourceId")

var SemanticsPropertyReceiver.testTagsAsResourceId: Boolean by TestTagsAsResourceId
