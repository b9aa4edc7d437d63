package xyz.be.remote.model.request

/**
 * The model classes defined here represents the POJO models for Be API Server request parameters
 */
open class BeClientRequest
