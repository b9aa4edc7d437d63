package xyz.be.driver.store
