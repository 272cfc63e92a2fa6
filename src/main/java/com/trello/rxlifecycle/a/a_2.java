package com.trello.rxlifecycle.a;

public enum a_2 {
    DESTROY
}
