package xyz.be.driver.platform.storage
