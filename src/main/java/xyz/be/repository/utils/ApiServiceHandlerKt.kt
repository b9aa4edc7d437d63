package xyz.be.repository.utils
