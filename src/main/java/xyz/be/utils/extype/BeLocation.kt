package xyz.be.utils.extype

// 位置实体信息
class BeLocation(val latitude: Double, val longitude: Double)
