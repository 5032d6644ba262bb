package com.syvoza.ui.scheme
