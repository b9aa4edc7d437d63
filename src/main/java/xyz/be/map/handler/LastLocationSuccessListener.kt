package xyz.be.map.handler

import android.location.Location
import com.google.android.gms.tasks.OnSuccessListener

/**
 * 사용자 마지막 위치 조회 성공시 실행할 리스너
 */
class LastLocationSuccessListener(
    private val then: (Location) -> Unit
) : OnSuccessListener<Location> {
    /**
     * lastLocation succeeds with null when no recent fix exists. Then the callback is skipped and
     * the caller gets no signal.
     */
    override fun onSuccess(location: Location?) {
        location?.let {
            then(location)
        }
    }
}
