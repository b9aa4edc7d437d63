/*
 * Builds a CameraFaceDetectionViewModel for Koin.
 */
package xyz.be.driver.app.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.driver.ui.power.face_detection.CameraFaceDetectionViewModel

class CameraFaceDetectionViewModelFactory {
    companion object {
        /**
         * Each of the four scope.get() calls resolves by the type of the constructor parameter it
         * fills, so all four of those types must be resolvable in the scope.
         */
        val instance: (Scope, DefinitionParameters) -> Any = { scope, parameters ->
            CameraFaceDetectionViewModel(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
            )
        }
    }
}
