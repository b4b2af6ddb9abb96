package web

typealias RequestBuilder = app.core.AppHelper
