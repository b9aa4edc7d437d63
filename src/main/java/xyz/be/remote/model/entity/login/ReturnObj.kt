/*
 * Declares an empty class with no properties, constructor arguments or methods.
 */
package xyz.be.remote.model.entity.login

class ReturnObj
