package xyz.be.common.base

/**
 * Receives the errors emitted with AppEventCenter.emitError.
 */
interface AppErrorEventListener : EventListener<AppError>
