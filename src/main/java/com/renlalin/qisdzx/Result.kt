package com.renlalin.qisdzx

// The result object carried by ResultMessage; nothing reads it yet
class Result
