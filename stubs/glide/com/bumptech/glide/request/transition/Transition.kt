// Stand-in for Glide's Transition (Glide's real classes need AndroidX parts beyond the app's stand-ins).
package com.bumptech.glide.request.transition

interface Transition<R>
