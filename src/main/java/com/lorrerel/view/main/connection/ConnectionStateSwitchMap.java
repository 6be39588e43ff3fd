package com.lorrerel.view.main.connection;
