package xyz.be.repository
